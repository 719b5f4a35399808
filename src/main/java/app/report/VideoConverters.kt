package app.report

import java.util.Locale

/**
 * The default [TipHideListener] of the reports ([AnalyticsEvent.provider]). The install-referrer
 * channel is what GoogleService stores here; language and country are the device locale's. The
 * ad value, user id and device id have no source in the build yet and read as none (0, 0, "").
 */
class VideoConverters : TipHideListener {

    companion object {
        @JvmStatic
        var gpReferrerSource: String? = null

        @JvmStatic
        var gpReferrerCampaign: String? = null

        @JvmStatic
        var gpReferrerMedium: String? = null
    }

    override fun getAdValueMicros(): Long = 0L

    override fun getUserId(): Long = 0L

    override fun getLanguageCode(): String? = Locale.getDefault().language

    override fun getCountryCode(): String? = Locale.getDefault().country

    override fun getDeviceId(): String? = ""

    override fun getChannelSource(): String? = gpReferrerSource

    override fun getChannelCampaign(): String? = gpReferrerCampaign

    override fun getChannelMedium(): String? = gpReferrerMedium
}
