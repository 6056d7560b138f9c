package lt.telnolor.tasker.core.ui.task

import android.os.Bundle

import j.b.b0

import java.util.HashSet

import lt.telnolor.tasker.core.model.ClientViewModel
import lt.telnolor.tasker.core.model.ObjectViewModel
import lt.telnolor.tasker.core.model.TaskTypeViewModel
import lt.telnolor.tasker.core.ui.commons.base.BaseView
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldsView
import lt.telnolor.tasker.core.ui.commons.elements.chips.TaskChipItem
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.core.validators.results.ValidationResult

import org.threeten.bp.g_2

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
    fun showStartDate(date: g_2)
    fun showEndDate(date: g_2)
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
    fun observeTitle(): b0<CharSequence>
    fun observeDescription(): b0<CharSequence>
    fun observeEndDate(): b0<g_2>
    fun observeDate(): b0<g_2>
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
    fun showDate(date: g_2)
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
