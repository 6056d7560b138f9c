/*
 * Declares the calls the task info presenter makes on its screen: showing the item list, PDF and
 * storage-permission messages, errors, the edit button state, loading and a company's address
 * menu.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.CompanyInfoItem
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.InfoItem

interface TaskInfoView : BaseView.MvpView {
    fun showItems(items: ArrayList<InfoItem>)
    fun showPdfMessage()
    fun showError(error: Throwable)

    fun showStoragePermissionError()
    fun setEditEnabled(visible: Boolean, enabled: Boolean)
    fun setLoading(loading: Boolean)
    fun showAddressMenu(taskGuid: String, item: CompanyInfoItem)
}
