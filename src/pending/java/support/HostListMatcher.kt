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
    }

    override fun matchesUrl(url: String): Boolean {
        // Only the last host label is compared, e.g. "x.example.com" gives "com", so
        // domainSuffixes must hold bare labels.
        val domainSuffix = ParcelUtil.getDomainSuffix(url)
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
