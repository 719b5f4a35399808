package app.remoteconfig

import com.google.gson.annotations.SerializedName

/** A country of the payout phone picker: its ISO [code] (e.g. "ng"), phone [dialCode] and flag image. */
data class CountryFlag(
    @SerializedName("code")
    val code: String = "",
    @SerializedName("dial_code")
    val dialCode: String = "",
    @SerializedName("flag_url")
    val flagUrl: String = "",
)
