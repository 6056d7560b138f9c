/*
 * Callbacks the presenter uses to show loaded notifications, an error, and a removed row.
 */
package lt.telnolor.tasker.core.ui.notifications

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

interface NotificationsView : BaseView.MvpView {
    fun showItems(items: ArrayList<NotificationViewModel>)
    fun showError()
    fun onItemRemoved(item: NotificationViewModel)
}
