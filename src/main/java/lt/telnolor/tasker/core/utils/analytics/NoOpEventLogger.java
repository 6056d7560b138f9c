/*
 * Implements EventLogger with empty methods, so callers can log unconditionally when nothing
 * should be sent; every call returns at once with no side effects.
 */
package lt.telnolor.tasker.core.utils.analytics;

import lt.telnolor.tasker.core.analytics.actions.AnalyticsAction;

public class NoOpEventLogger implements EventLogger {
    @Override
    public void setUser(String ID, String domain) {
        // No-op
    }

    @Override
    public void logView(AnalyticsAction action, String value) {
        // No-op
    }

    @Override
    public void logEvent(String event, String key, String value) {
        // No-op
    }
    @Override
    public void logViewEvent(String viewName, String key, String value) {
        // No-op
    }
}
