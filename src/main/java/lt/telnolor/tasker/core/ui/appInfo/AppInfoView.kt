/*
 * Rendering contract for the presenter: the whole item list is sent first, then single items as
 * their states change.
 */
package lt.telnolor.tasker.core.ui.appInfo

import lt.telnolor.tasker.core.ui.appInfo.items.AppInfoItem
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

interface AppInfoView : BaseView.MvpView {
    fun showItems(items: Collection<AppInfoItem>)
    fun showItem(item: AppInfoItem)
}
