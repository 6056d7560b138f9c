/*
 * Sends analytics calls to Firebase Analytics. Each call packs its value into a new Bundle under
 * one key, or under the view name plus a key, and logs it under an event name.
 */
package lt.telnolor.tasker.core.utils.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import lt.telnolor.tasker.core.analytics.actions.AnalyticsAction;

public class FirebaseEventLogger implements EventLogger {

    private FirebaseAnalytics analytics;

    private static final String VIEW_EVENT_NAME = "view_event";
    private static final String VIEW_NAME = "view_name";

    public FirebaseEventLogger(FirebaseAnalytics analytics) {
        this.analytics = analytics;
        // Collection is switched on when the logger is built, so callers need no separate call
        // before logging.
        this.analytics.setAnalyticsCollectionEnabled(true);
    }

    @Override
    public void setUser(String ID, String domain) {
        analytics.setUserId(ID);
        analytics.setUserProperty("DOMAIN", domain);
    }

    @Override
    public void logView(AnalyticsAction action, String value) {
        Bundle bundle = new Bundle();
        // The action's name becomes the parameter key, and every view shares the single
        // "view_event" name, so views are told apart only by that key.
        bundle.putString(action.getActionName(), value);
        analytics.logEvent(VIEW_EVENT_NAME, bundle);
    }

    @Override
    public void logEvent(String event, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        analytics.logEvent(event, bundle);
    }

    @Override
    public void logViewEvent(String viewName, String key, String value) {
        Bundle bundle = new Bundle();
        // Unlike logView, the view is named by the fixed "view_name" parameter, and the caller's
        // key and value sit beside it in the same "view_event".
        bundle.putString(VIEW_NAME, viewName);
        bundle.putString(key, value);
        analytics.logEvent(VIEW_EVENT_NAME, bundle);
    }
}
