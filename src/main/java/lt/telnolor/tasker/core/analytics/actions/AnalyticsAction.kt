/*
 * Kinds of analytics actions, each carrying its name string; only a button-click action exists.
 */
package lt.telnolor.tasker.core.analytics.actions

enum class AnalyticsAction(val actionName: String) {
    ACTION_BUTTON_CLICK("button_click")
}
