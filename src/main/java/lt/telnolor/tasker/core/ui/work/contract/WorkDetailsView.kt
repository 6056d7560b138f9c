/*
 * Declares the MVP view contract for a form screen. Command methods push values into the view,
 * such as priority, hours, amounts, tags and selected items. Methods returning RxJava Observables
 * expose user input, such as text, clicks, status, priority changes and selections, for a
 * subscriber to react to. It extends BaseView.MvpView and holds no state or logic, so each
 * implementer decides how every call is rendered.
 */
package lt.telnolor.tasker.core.ui.work.contract

import android.view.View
import io.reactivex.Observable
import java.math.BigDecimal
import java.util.HashSet
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedWork
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.models.WorkHoursType
import lt.telnolor.tasker.core.models.WorkType
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipItem
import lt.telnolor.tasker.core.ui.commons.scan.InfoSelectionResult
import lt.telnolor.tasker.core.ui.work.WorkTimeTypeItem
import lt.telnolor.tasker.core.ui.work.WorkTypeItem

interface WorkDetailsView : BaseView.MvpView {
    fun close()
    fun showRetry()
    fun showNoNetwork()
    fun showFailure(throwable: Throwable)
    fun showMessage(message: CharSequence)

    /**
     * This setter, the hour setters and setDueDay take nullable Ints, so a caller may pass null
     * and the implementer decides how that appears.
     */
    fun setPriority(priority: Int?)
    fun setCategory(status: Int?)

    fun setDueHour(hour: Int?)

    fun setRange(minTime: Int, maxTime: Int)
    fun showUserError()
    fun showDiscardDialog()

    /**
     * Both tag methods take the caller's mutable HashSet, so an implementation that keeps the
     * reference will see later changes to it.
     */
    fun showTags(selected: HashSet<TaskChipItem>)
    fun setTags(selected: HashSet<TaskChipItem>)

    fun setFormEnabled(isVisible: Boolean)

    /**
     * Each input stream is an RxJava 2 Observable, and whoever subscribes must dispose of the
     * subscription.
     */
    fun textChanges(): Observable<String>
    fun actionClicks(): Observable<InfoSelectionResult>
    fun saveClicks(): Observable<Unit>

    fun showSaving()
    fun showRateError()
    fun hideKeyboard()

    fun clearForm()
    fun setTaskContent(data: Equipment?)

    fun showDeleteConfirm()
    fun showBack()

    fun refreshForm()
    fun finishScreen()


    fun categoryClicks(): io.reactivex.Observable<Int>

    fun statusChanges(): Observable<Int>
    fun priorityChanges(): Observable<Int>

    fun setChecked(checeked: Boolean)
    fun onClick(view: View)

    fun showEmpty()
    fun showWork(workTimeType: WorkHoursType?)
    fun setSuffix(note: String)
    fun showError(description: String)
    fun setCheckedState(checked: Boolean)
    fun setSelectedItem(item: StandardizedWork?)

    fun detailClicks(): io.reactivex.Observable<WorkTypeItem>
    fun showWorks(filtered: ArrayList<WorkTypeItem>)
    fun showSummaries(displayedItems: ArrayList<WorkTimeTypeItem>)
    fun workSelections(): Observable<WorkTimeTypeItem>
    fun setRefreshing(refreshing: Boolean)
    fun setTitle(text: String)
    fun showFilter(selected: WorkType?)
    fun setAmount(amount: BigDecimal)
    fun setEditable(isedit: Boolean)
    fun setLocked(isBussy: Boolean)
    fun showError()
    /**
     * Discount is nullable while amount and total are not, so only the discount can be cleared
     * with null.
     */
    fun setDiscount(discount: BigDecimal?)
    fun setDueDay(denominate: Int?)
    fun setTotal(calculateTotal: BigDecimal)

    fun setBusy(baseFormBusy: Boolean)

    fun setEndHour(hour: Int?)
    fun setStartHour(hour: Int?)
    fun setVisible(visible: Boolean)
    fun showProgress()
}
