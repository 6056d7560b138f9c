/*
 * Holds one work entry as an immutable list row. It reports the work item layout as its layout id
 * and its creation date as its item date time.
 */
package lt.telnolor.tasker.core.ui.work2

import lt.telnolor.tasker.core.models.WorkType
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.demo.R
import org.threeten.bp.OffsetDateTime

data class WorkViewModel(
    val workGuid: String,
    val title: String,
    val createdDate: OffsetDateTime,
    val type: WorkType,
    val isFilled: Boolean,
    val currency: String,
    val duration: Int?,
    val quantity: Int?,
    val price: Int?,
    val userGuid: String?,
    val userNameSurname: String?
) : TaskListItem {

    /**
     * WorkAdapter compares view types against this same layout id when deciding to create a
     * WorkItemViewHolder.
     */
    override val layoutResId: Int get() = R.layout.tabs_adapter_work_item

    override val itemDateTime: OffsetDateTime get() = createdDate

    /**
     * The copy helper is an extension declared inside the companion, so it can be called only
     * where the companion's members are in scope, such as after importing
     * WorkViewModel.Factory.fromWorkViewModel.
     */
    companion object Factory {
        // Copies the item without the user's name and surname
        fun WorkViewModel.fromWorkViewModel(): WorkViewModel = WorkViewModel(
            workGuid = workGuid,
            title = title,
            createdDate = createdDate,
            type = type,
            isFilled = isFilled,
            currency = currency,
            duration = duration,
            quantity = quantity,
            price = price,
            userGuid = userGuid,
            userNameSurname = null
        )
    }

}
