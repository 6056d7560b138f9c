/*
 * Callback view contract reporting an item's value change or its rename, each call passing the old
 * and new string.
 */
package lt.telnolor.tasker.core.ui.account

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

interface SelectionListener : BaseView.MvpView {

    fun onItemUpdated(oldValue: String, newValue: String)

    fun onItemRenamed(oldName: String, newName: String)

}
