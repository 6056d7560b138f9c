/*
 * Callbacks the presenter uses to render task content: status with ownership, code, header,
 * ordered tabs, a warranty indicator that may be null, loading state and errors.
 */
package lt.telnolor.tasker.client.ui.task_content

import java.util.LinkedList
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.tabs.TabItemViewModel

/**
 * Methods, that allows to control view state
 *
 */
interface TaskContentView : BaseView.MvpView {


  fun setTaskStatus(isTaskOwner: Boolean, status: TaskStatus)

  fun showError(error: Throwable)

  fun setLoading(isLoading: Boolean)

  fun showInProgressMessage()

  fun showTaskCode(code: String)


  /**
   * Tabs arrive already ordered by tabTypes.
   */
  fun showTabs(tabs: LinkedList<TabItemViewModel>)

  fun showTaskHeader(objectGuid: String, objectCode: String)

  fun setWarrantyIndicator(warrantyIndicator: Double?)


}
