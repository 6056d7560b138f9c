/*
 * Callbacks for the app info screen's retry, upload, ignore-list, clear-data and cancel actions.
 */
package lt.telnolor.tasker.core.ui.appInfo

interface AppInfoActions {
    fun onRetry()
    fun onUploadRegistrationId()
    fun onOpenIgnoreList()
    fun onClearData()
    fun onCancel()
}
