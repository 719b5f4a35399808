package app.remoteconfig

/**
 * The app's remote settings. Firebase Remote Config is not served here, so nothing is fetched and
 * every member keeps its default below.
 */
object RemoteConfig {

    /** Cache lifetimes in ms; 0 keeps each cache's own lifetime. */
    val cacheConfig2 = CacheConfig()

    val disableDiscoverWeather = false
    val disableSetCitySearch = false
    val disableWithdraw = false
    val disableFlowEvent2 = false
    val enableDebug = false

    /**
     * True keeps the DNS-over-HTTPS resolver off: hosts resolve through the system resolver only
     * (the app runs against a local server).
     */
    val disableHttpDns = true

    /** Sample rates of the reported events; 0 leaves each event to its own fallback. */
    val reportEventApiSample = 0
    val reportEventHttpSample = 0
    val reportEventPushSample = 0
    val reportEventSample2 = 0
    val reportEventNativeAdsSample = 0
    val reportEventWebViewSample = 0

    /** IM host per region code; empty leaves the built-in hosts. */
    val imRegionDomains: Map<String, String> = emptyMap()
    val imPort = 0L

    /** IM keep-alive in seconds: ping interval from 30 up to 60 in steps of 10, 10 s of grace, reconnect after 3 misses. */
    val imKeepAliveMinInterval = 30L
    val imKeepAliveMaxInterval = 60L
    val keepAliveStep = 10L
    val keepAliveTimeout = 10L
    val keepAliveMaxFail = 3L

    /**
     * Countries where tasks, and the Story tab, are offered: those of the region choice. The task
     * rule looks a country up in lower case, the Story tab as the region's code is written.
     */
    val supportTaskRegion: Map<String, Boolean> = mapOf("us" to true, "gb" to true, "in" to true, "br" to true)
    val supportTaskRegionDefaults: Map<String, Boolean> = supportTaskRegion
    val supportStoryRegion: Map<String, Boolean> = mapOf("US" to true, "GB" to true, "IN" to true, "BR" to true)

    val mixpanelToken = ""

    /** Flag images by country; empty draws each flag from its regional indicator letters. */
    val localConfig: List<CountryFlag> = emptyList()

    /** Region code per API region key; empty leaves the default IM host. */
    fun getApiRegionConfigs2(): Map<String, String> = emptyMap()

    data class CacheConfig(val defaultDuration: Int = 0, val adDuration: Int = 0)
}
