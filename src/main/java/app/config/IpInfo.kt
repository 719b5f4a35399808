package app.config

import com.google.gson.annotations.SerializedName

/** Where the server places the caller (v1/app/ipinfo): country and language codes. */
class IpInfo(
    @SerializedName("country") val country: String = "",
    @SerializedName("language") val language: String = "",
)
