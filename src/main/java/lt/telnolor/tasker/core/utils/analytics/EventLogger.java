/*
 * Declares analytics calls for identifying the user and logging views and keyed events;
 * FirebaseEventLogger sends them and NoOpEventLogger drops them.
 */
package lt.telnolor.tasker.core.utils.analytics;

import lt.telnolor.tasker.core.analytics.actions.AnalyticsAction;

public interface EventLogger {

    void setUser(String ID, String domain);

    void logView(AnalyticsAction action, String value);

    void logEvent(String event, String key, String value);

    void logViewEvent(String viewName, String key, String value);

}
