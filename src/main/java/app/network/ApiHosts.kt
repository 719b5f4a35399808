package app.network

import app.remoteconfig.RemoteConfig

/**
 * Where the app's backend and its IM socket are. Each comes from a setting: the system property
 * named below, else the production value. Tests and the start command point them at the local
 * server (`ApiHosts.baseUrl = server.baseUrl()`, or `-Dnewsfeed.baseUrl=http://127.0.0.1:<port>/`).
 * The backend's regional hosts are one host here, so every country gets [baseUrl].
 */
object ApiHosts {
    const val DEFAULT_BASE_URL = "https://api.newsfeed.example/"

    /** The backend's base URL, ending in "/" (Retrofit resolves the API paths against it). */
    @JvmStatic
    var baseUrl: String = System.getProperty("newsfeed.baseUrl") ?: DEFAULT_BASE_URL

    /** The IM socket's host and port; the port defaults to the remote config's. */
    @JvmStatic
    var imHost: String = System.getProperty("newsfeed.imHost") ?: "im.host.example"

    @JvmStatic
    var imPort: Int = Integer.getInteger("newsfeed.imPort", RemoteConfig.imPort.toInt())

    /** The API base URL for [country] (the country-scoped clients). */
    @JvmStatic
    fun apiUrl(country: String): String = baseUrl

    /** The regional base URL for [country] (Retrofit services, the event report server). */
    @JvmStatic
    fun regionUrl(country: String): String = baseUrl

    /** The third host the app warms up for [country]. */
    @JvmStatic
    fun warmUpUrl(country: String): String = baseUrl

    /** The page of the article [newsId]. */
    @JvmStatic
    fun contentUrl(newsId: String): String = "${baseUrl}content/$newsId.html"

    /**
     * The page of the article [newsId] when [failedHost] did not serve it before; there is one
     * content host here, so it is the same page.
     */
    @JvmStatic
    fun contentUrl(failedHost: String, newsId: String): String = contentUrl(newsId)

    /** The base of the links the app shares for [country]. */
    @JvmStatic
    fun shareUrl(country: String): String = baseUrl
}
