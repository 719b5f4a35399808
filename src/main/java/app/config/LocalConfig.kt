package app.config

import com.google.gson.annotations.SerializedName
import com.quadevik.livenews.base.local.data.CountryLangEntity

/** The server's country/language list (v1/app/localconfig): the current entry, all entries, the list's version. */
class LocalConfig(
    @SerializedName("current") private val current: CountryLangEntity? = null,
    @SerializedName("configs") private val configs: List<CountryLangEntity>? = null,
    @SerializedName("timestamp") private val timestamp: Long = 0,
) {
    fun current(): CountryLangEntity = checkNotNull(current) { "local config without current" }

    fun configs(): List<CountryLangEntity> = configs.orEmpty()

    fun timestamp(): Long = timestamp
}
