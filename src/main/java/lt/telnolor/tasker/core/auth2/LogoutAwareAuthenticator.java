package lt.telnolor.tasker.core.auth2;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;

import app.logging.Logger;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.utils.Preconditions;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * On a challenge, a logout request is dropped with a remote logout, and any other request is
 * retried once the access token has been refreshed, or dropped when it could not be.
 */
public class LogoutAwareAuthenticator implements Authenticator {

    public static String TAG = "x";

    private final Logger sessionStore;

    private final AccountSession sessionManager;

    private final EventBus eventBus;

    public LogoutAwareAuthenticator(@org.jetbrains.annotations.NotNull Logger sessionStore, @org.jetbrains.annotations.NotNull AccountSession sessionManager, @org.jetbrains.annotations.NotNull  EventBus eventBus) {
        Preconditions.checkNotNull(sessionStore);
        Preconditions.checkNotNull(sessionManager);
        Preconditions.checkNotNull(eventBus);
        this.sessionStore = sessionStore;
        this.sessionManager = sessionManager;
        this.eventBus = eventBus;
    }

    /**
     * Matches only three path segments ending in "logout", e.g. api/123123/logout; api/logout or
     * deeper paths do not match.
     */
    private boolean isLogoutRequest(final Request request) {
        List<String> paths = request.url().pathSegments();
        if (paths.size() != 3) {
            return false;
        } else {
            //                api/123123/logout
            if (paths.get(2).equals("logout")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Request authenticate(final Route route, @NonNull final Response response) throws IOException {

        // Blocks the OkHttp thread until the logged-in state emits its first value.
        boolean loggedIn = sessionManager.observeLoggedIn().blockingFirst();
        /**
         * Returns null for a logout request (logging out remotely if still logged in) or when the
         * token could not be refreshed, otherwise sends back the original request
         * */
        if (isLogoutRequest(response.request())) {
            sessionStore.info(TAG, "Not creating new request on logout");
            if (loggedIn) {
                sessionManager.logoutRemote();
            }
            return null;
        } else if (!loggedIn) {
            // The token could not be refreshed, so there are no new credentials to send: the 401
            // is handed back instead of repeating the request.
            return null;
        } else {
            // The copy goes out with the refreshed access token, which the auth interceptor adds.
            return response.request().newBuilder()
                    .build();
        }
    }
}
