/*
 * Item model for one remark in the task list and in the summary. It carries the remark and note
 * ids, its creation time, flags for visible and missing info, and its image models.
 */
package lt.telnolor.tasker.core.ui.model

import lt.telnolor.tasker.core.ui.summary.adapter.items.SummaryItem
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.demo.R
import org.threeten.bp.OffsetDateTime
class RemarkItemModel(
    val remarkGuid: String,
    val noteGuid: String?,
    createdDate: OffsetDateTime,
    private val visible: Boolean = true,
    private val missingInfo: Boolean,
    val images: List<RemarkImageViewModel> = arrayListOf()
) : TaskListItem, SummaryItem {

    val createdDate: OffsetDateTime = createdDate

    /**
     * RemarkAdapter compares the view type with this layout to decide when to create a
     * RemarkViewHolder.
     */
    override val layoutResId: Int
        get() = R.layout.tabs_adapter_remark_item

    /**
     * This exposes the creation time as the date that the list and summary code use for the item.
     */
    override val itemDateTime: OffsetDateTime
        get() = createdDate

    val isMissingInfo: Boolean
        get() = missingInfo

    val isVisible: Boolean
        get() = visible
}
