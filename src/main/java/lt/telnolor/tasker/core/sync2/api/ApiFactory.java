/*
 * Declares how NetworkJobRunner instances are built: per API class and URL, for a local URL, or
 * for an authenticated account session.
 */
package lt.telnolor.tasker.core.sync2.api;

import network.NetworkJobRunner;

import lt.telnolor.sync_abs.service.AuthProvider;

import okhttp3.Authenticator;

public interface ApiFactory {

    NetworkJobRunner createApi(Class apiClass, String url);

    NetworkJobRunner createLocalApi(Class apiClass, String url);

    NetworkJobRunner createAuthenticatedApi(AuthProvider accountSession, Authenticator authenticator);

}
