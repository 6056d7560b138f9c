/*
 * Records user actions, given either as plain text or as a string resource id.
 */
package lt.telnolor.tasker.core.analytics.actions

interface ActionLogger {
    fun logAction(text: String)
    fun logActionRes(resId: Int)
}
