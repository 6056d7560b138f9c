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

/**
 * This is the create-task screen contract, which also includes the custom-field methods from
 * CustomFieldsView.
 */
interface CreateTaskView : BaseView.MvpView, CustomFieldsView {
    // region VisibilityState
    fun showProgress()
    fun hideProgress()
    fun showLoading()
    fun navigateBack()
    fun showError(error: Throwable)
    fun showMessage(message: String)
    fun showEmptyState()
    fun closeActivity()
    fun hideKeyboard()
    fun hideTags()
    fun showValidationResult(validationResult: ValidationResult)
    fun clearErrors()
    //endregion

    // region State
    fun restoreState(saveState: Bundle)
    //endregion

    // region DatePickers
    fun showDateValidation(validationResult: ValidationResult)
    fun hideDateError()
    fun showDateError()
    fun showStartDate(date: LocalDateTime)
    fun showEndDate(date: LocalDateTime)
    //endregion

    // region Titles
    fun showTitleError()
    fun showTitle(title: String)
    fun showTitleText(text: String)
    //endregion

    // region Categories
    fun showCategory(category: ClientViewModel?)
    //endregion

    // region Recurrence
    /**
     * shows recurrence
     */
    fun showRecurrence(recurrenceViewModel: ObjectViewModel?)

    fun openRecurrence(origin: WhereClause, saveState: Bundle)
    //endregion

    // region reminder
    /**
     * shows reminder
     */
    fun showReminder(objectViewModel: TaskTypeViewModel?)
    //endregion

    // region observers
    fun observeTitle(): Observable<CharSequence>
    fun observeDescription(): Observable<CharSequence>
    fun observeEndDate(): Observable<LocalDateTime>
    fun observeDate(): Observable<LocalDateTime>
    //endregion

    // region chips
    fun showTags(tags: HashSet<TaskChipItem>)
    /**
     * Tags arrive as a HashSet, so order is lost and equal TaskChipItem entries collapse to one.
     */
    fun setTags(tags: HashSet<TaskChipItem>)
    //endregion

    // region descriptions
    fun showDescription(text: String)
    //endregion
    fun showDate(date: LocalDateTime)
    /**
     * Each input has its own enable flag, so some fields can be locked while others stay editable.
     */
    fun setCategoryEnabled(state: Boolean)
    fun setRecurrenceEnabled(state: Boolean)
    fun setReminderEnabled(state: Boolean)
    fun setDescriptionEnabled(state: Boolean)
    fun setTitleEnabled(state: Boolean)
    fun setTagsEnabled(state: Boolean)
    fun setSaveEnabled(state: Boolean)
    fun setDateEnabled(state: Boolean)
    fun setSaveButtonEnabled(state: Boolean)
    fun showDiscardDialog()
    fun showCancelDialog()
    fun showSaving()
    fun finishWithResult()
}
