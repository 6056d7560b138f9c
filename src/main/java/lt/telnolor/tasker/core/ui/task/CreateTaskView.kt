/*
 * Defines the task-creation screen's MVP view contract. Through it the presenter pushes state,
 * reads user input and triggers navigation. The pushed state covers enabled flags, mate chips, the
 * client, object and task type, planned dates, validation errors and which page is shown. User
 * input comes back as RxJava Observables of title, description and planned start and end date
 * changes. Navigation calls open the client, object and task-type pickers, the task info screen,
 * or close the activity. CustomFieldsView adds the custom-field part of the same screen.
 */
package lt.telnolor.tasker.core.ui.task

import android.os.Bundle

import io.reactivex.Observable

import java.util.HashSet

import lt.telnolor.tasker.core.model.ClientViewModel
import lt.telnolor.tasker.core.model.ObjectViewModel
import lt.telnolor.tasker.core.model.TaskTypeViewModel
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldsView
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipItem
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.core.validators.results.ValidationResult

import org.threeten.bp.LocalDateTime

interface CreateTaskView : BaseView.MvpView, CustomFieldsView {
    // region VisibilityState
    fun updateMateChips(mateChips: HashSet<TaskChipItem>)
    fun clearMates()
    fun setMateChips(mateChips: HashSet<TaskChipItem>)
    fun setMatesEnabled(enabled: Boolean)
    fun showError(exception: Throwable)
    fun setActionBarTitle(code: String)
    fun setClientEnabled(enabled: Boolean)
    fun closeActivity()
    fun setObjectEnabled(enabled: Boolean)
    fun setTaskTypeEnabled(enabled: Boolean)
    fun setPlannedDateEnabled(plannedDateEnabled: Boolean)
    fun setPlannedEndDateEnabled(plannedEndDateEnabled: Boolean)
    //endregion

    // region State
    fun setPlannedDateTime(plannedTime: LocalDateTime)
    //endregion

    // region DatePickers
    fun setPlannedEndDateTime(plannedEndTime: LocalDateTime)
    /**
     * Sets the lower bound for the planned end date picker, separately from the end date value
     * itself.
     */
    fun setMinPlannedEndDateTime(minPlannedEndTime: LocalDateTime)
    fun clearTitleError()
    fun clearDescriptionError()
    fun clearClientError()
    //endregion

    // region Titles
    fun showTitleError(result: ValidationResult)
    fun clearObjectError()
    fun clearTaskTypeError()
    //endregion

    // region Categories
    fun showDescriptionError(result: ValidationResult)
    //endregion

    // region Recurrence
    /**
     * shows recurrence
     */
    fun showClientNotProvided()

    fun showTaskTypeNotProvided()
    //endregion

    // region reminder
    /**
     * shows reminder
     */
    fun showObjectNotProvided()
    //endregion

    // region observers
    fun showPlannedStartErrors()
    fun showPlannedEndErrors()
    fun showFirstPage()
    fun showSecondPage()
    //endregion

    // region chips
    fun setStartButtonVisible(visible: Boolean)
    fun setSaveEnabled(enabled: Boolean)
    fun openClientSelection(bundle: Bundle)
    //endregion

    // region descriptions
    fun plannedDateChanges(): Observable<LocalDateTime>
    //endregion
    fun plannedEndDateChanges(): Observable<LocalDateTime>
    /**
     * The client, object and task type setters take nullable models, so the presenter can pass
     * null for an empty selection.
     */
    fun setClient(client: ClientViewModel?)
    fun setObject(obj: ObjectViewModel?)
    fun setTaskType(taskType: TaskTypeViewModel?)
    fun setDescriptionEnabled(enabled: Boolean)
    fun setTitleEnabled(enabled: Boolean)
    fun setTitleText(title: String)
    fun setDescription(description: String)
    /**
     * Title and description changes arrive as CharSequence streams rather than finished strings.
     */
    fun titleChanges(): Observable<CharSequence>
    fun descriptionChanges(): Observable<CharSequence>
    /**
     * The WhereClause is the filter for the object picker, and the Bundle carries extra data to
     * the screen being opened.
     */
    fun openObjectSelection(selection: WhereClause, bundle: Bundle)
    fun openTaskTypeSelection()
    fun openTaskInfo(guid: String)
    /**
     * Moves the view to the first field that has an error.
     */
    fun scrollToFirstError()
    fun onTaskLoaded()
}
