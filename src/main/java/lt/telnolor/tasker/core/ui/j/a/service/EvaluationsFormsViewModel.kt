/*
 * Row model for one evaluation form, carrying counts used for progress and required-answer state.
 * Its layout id serves as the adapter's view type.
 */
package lt.telnolor.tasker.core.ui.j.a.service

import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.demo.R
import org.threeten.bp.OffsetDateTime

data class EvaluationsFormsViewModel(
        val evaluationsFormGuid: String,
        val evaluationsFormTitle: String,
        var evaluationsFormRequired: Boolean,
        val evaluationsRequireToAnswer: Int,
        val evaluationsAnswersCount: Int,
        val evaluationsCount: Int
) : TaskListItem {

    /**
     * Declared outside the constructor, so it defaults to true and is left out of equals,
     * hashCode, toString and copy.
     */
    var isActive: Boolean = true

    override val layoutResId: Int
        get() = R.layout.tabs_adapter_evaluation_item

    /**
     * Every form reports the same constant OffsetDateTime.MIN.
     */
    override val itemDateTime: OffsetDateTime
        get() = OffsetDateTime.MIN
}
