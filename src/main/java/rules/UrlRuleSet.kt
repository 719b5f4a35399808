package rules

import app.network.ApiHosts
import java.net.URI

/**
 * The hosts whose pages may call the app through the JS bridge: the app's server ([ApiHosts.baseUrl])
 * and the app's own link host; no domain is allowed whole and no host is blocked.
 */
class UrlRuleSet(
    val domainSuffixes: Set<String> = emptySet(),
    val blockedHosts: Set<String> = emptySet(),
) {
    val hosts: Set<String> get() = setOf(URI(ApiHosts.baseUrl).host, "app.example")
}
