/*
 * Sends user identity, log lines and caught exceptions to Firebase Crashlytics through static
 * calls. reportUser turns collection on, then tags reports with the auth provider's username as
 * the domain URL key and with the user id.
 */
package lt.telnolor.tasker.core.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.sync_abs.service.AuthProvider;

public class CrashReporter
{
    public static final String DOMAIN_URL_KEY = "domain_url";
    private static final String TAG = "l";

    public static void reportUser(AuthProvider authProvider) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Collection is switched on even when no user is logged in and the method returns early
        // below.
        crashlytics.setCrashlyticsCollectionEnabled(true);

        String domainUrl = authProvider.getUsername();
        String userId;
        try {
            userId = authProvider.getUserIdOrThrow();
        } catch (NoUserLoggedInException e) {
            // Without a logged-in user, neither the domain URL nor the user id is set.
            return;
        }
        setDomainUrl(domainUrl);
        setUserId(userId);
    }

    /**
     * The priority and tag arguments are not used; only the message text reaches Crashlytics.
     */
    public static void logMessage(Integer priority, String tag, String message) {
        try {
            // An IllegalStateException from Crashlytics is swallowed, so logging never fails the
            // caller.
            FirebaseCrashlytics.getInstance().log(message);
        } catch (IllegalStateException ignored) {}
    }

    public static void logException(Throwable e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (IllegalStateException ignored) {}
    }

    public static void setDomainUrl(String domainUrl) {
        FirebaseCrashlytics.getInstance().setCustomKey(DOMAIN_URL_KEY, domainUrl);
    }

    public static void setUserId(String userId) {
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }
}
