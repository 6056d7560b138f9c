/*
 * Returns a NetworkJobRunner for a given domain by passing the lookup to an ApiHolder, which is
 * built once from the injected factory for OAuth2Api.
 */
package lt.telnolor.tasker.core.sync2

import lt.telnolor.tasker.core.auth2.OAuth2Api
import lt.telnolor.tasker.core.sync2.api.ApiFactory
import lt.telnolor.tasker.core.sync2.api.ApiHolder
import network.NetworkJobRunner

class NetworkProvider(val factory: ApiFactory) {
    private val domainChecker = ApiHolder(OAuth2Api::class.java, factory)

    fun provideNetwork(domain: String): NetworkJobRunner {
        return domainChecker.getForUrl(domain)
    }
}
