package com.quadevik.livenews.base

/**
 * The content host to fall back to for a news whose article page could not be fetched. The backend
 * serves articles from one content host ([app.network.ApiHosts.contentUrl]), so there is no other
 * host to fall back to and the answer is always "" (fetch from the content host).
 */
object HostProvider {
    fun getFailedServerHost(newsId: String): String = ""
}
