package app.remoteconfig

/** A country's flag image and phone dial code, as the remote config lists them. */
data class CountryFlag(val code: String, val dialCode: String, val flagUrl: String) {
    val url: String
        get() = flagUrl
}
