/*
 * Two boolean checks of a URL string, one against whole URLs and one against hosts.
 */
package support

interface UrlMatcher {
    fun matchesUrl(url: String): Boolean
    fun matchesHost(url: String?): Boolean
}
