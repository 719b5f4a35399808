package app.report

/**
 * Supplies the values that every report carries (AnalyticsEvent.provider).
 */
interface TipHideListener {
    fun getAdValueMicros(): Long
    fun getUserId(): Long
    fun getLanguageCode(): String?
    fun getCountryCode(): String?
    fun getDeviceId(): String?
    fun getChannelSource(): String?
    fun getChannelCampaign(): String?
    fun getChannelMedium(): String?
}
