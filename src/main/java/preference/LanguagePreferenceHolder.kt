package preference

import com.quadevik.livenews.base.local.AppLocalConfigManager

/** The language that the app shows its content in: the current region's (AppLocalConfigManager). */
object LanguagePreferenceHolder {
    fun get(): LanguagePreferenceHolder = this

    fun language(): String = AppLocalConfigManager.currentCountryLang.lang
}
