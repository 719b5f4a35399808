package support

import java.net.URI

import rules.UrlRuleSet

class HostListMatcher(val urlSet: UrlRuleSet) : UrlMatcher {

    companion object {
        /**
         * Built on the first read of value and shared after that.
         */
        val lazyInstance = lazy {
            HostListMatcher(UrlRuleSet())
        }

        val instance get() = lazyInstance.value
    }

    /** A page of the app's own hosts (or of an allowed domain) may call the app. */
    fun isAllowed(url: String) = matchesHost(url) || matchesUrl(url)

    /** A page of a blocked host may not call the app. */
    fun isBlocked(url: String) = try { URI(url).host in urlSet.blockedHosts } catch (e: Exception) { false }

    override fun matchesUrl(url: String): Boolean {
        // Only the last host label is compared, e.g. "x.example.com" gives "com", so
        // domainSuffixes must hold bare labels.
        val domainSuffix = try { URI(url).host.orEmpty().substringAfterLast(".") } catch (e: Exception) { "" }
        return domainSuffix in urlSet.domainSuffixes
    }

    override fun matchesHost(host: String?): Boolean {
        var uriHost: String? = ""
        try {
            // Only the parsed host part is compared, so a full URL must be passed. Parse failures
            // are swallowed.
            uriHost = URI(host).host
        } catch (exception: Exception) {
        }
        return uriHost in urlSet.hosts
    }
}
