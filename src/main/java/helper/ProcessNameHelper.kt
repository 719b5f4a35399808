package helper

import com.quadevik.livenews.base.local.AppLocalConfigManager

/** Process-wide facts that the IM service picks its host by. */
object ProcessNameHelper {
    /** The key of the region config table ([app.remoteconfig.RemoteConfig.getApiRegionConfigs2]): the chosen country. */
    fun getRegionKey(): String = AppLocalConfigManager.currentCountryLang.country
}
