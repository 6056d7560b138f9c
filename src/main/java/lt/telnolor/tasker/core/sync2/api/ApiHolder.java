/*
 * Keeps one NetworkJobRunner and reuses it while the requested address equals the runner's path;
 * otherwise it asks the ApiFactory for a new runner and overwrites the cache. getForUrl and
 * getForAccount share that single slot, so alternating between addresses rebuilds the runner on
 * each switch.
 */
package lt.telnolor.tasker.core.sync2.api;

import java.net.MalformedURLException;
import java.net.URL;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.utils.Preconditions;

import network.NetworkJobRunner;

import okhttp3.Authenticator;

public class ApiHolder {

    private final ApiFactory factory;
    private final Class apiClass;
    /**
     * Single cache slot shared by both getters; null until the first call.
     */
    private NetworkJobRunner cachedApi;

    public ApiHolder(Class apiClass, ApiFactory factory) {
        Preconditions.checkNotNull(factory);
        Preconditions.checkNotNull(apiClass);
        this.factory = factory;
        this.apiClass = apiClass;
    }

    protected boolean isSameUrl(NetworkJobRunner client, String url) {
        if (client == null) return false;
        try {
            // Compares the runner's path with the parsed URL; an unparseable string lands in the
            // catch and yields false, so the caller builds a new runner.
            if (client.path().equals(new URL(url))) return true;
        } catch (MalformedURLException e) {
            // a malformed URL never matches
        }
        return false;
    }

    public NetworkJobRunner getForUrl(String url) {
        if (cachedApi != null && isSameUrl(cachedApi, url)) {
            return cachedApi;
        }

        cachedApi = factory.createApi(apiClass, url);
        return cachedApi;
    }

    public NetworkJobRunner getForAccount(AccountSession accountSession, Authenticator authenticator) {
        // The account's getUsername() value is the address compared here, the same value
        // createAuthenticatedApi uses as its base URL.
        if (cachedApi != null && isSameUrl(cachedApi, accountSession.getUsername())) {
            return cachedApi;
        }

        cachedApi = factory.createAuthenticatedApi(accountSession, authenticator);
        return cachedApi;
    }
}
