/*
 * Wraps one TaskRecyclerViewModel as a FlexibleAdapter row. The adapter matches rows by task guid
 * through equals and hashCode, then asks shouldNotifyChange whether a kept row needs rebinding.
 * Binding and view holder creation pass the row to TaskViewHolder, and filtering defers to the
 * view model's matchesFilter.
 */
package lt.telnolor.tasker.client.ui.main.task_list.filter

import android.view.View
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import lt.telnolor.tasker.core.ui.main.task_list.adapter.TaskItemAdapter
import lt.telnolor.tasker.demo.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class TaskItem(

    private val viewModel: TaskRecyclerViewModel,
    private val loggedInUserGuid: String

) : AbstractFlexibleItem<TaskViewHolder>(),
    IFilterable<String> {

    val taskGuid: String
        get() = viewModel.guid

    var parent: IHeader<*>? = null
    var position: Int = 0
    @JvmField var selectable: Boolean

    init {
        selectable = true
        setSelectable(false)
        setDraggable(false)
    }


    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: TaskViewHolder, position: Int, payloads: List<Any>) {
        adapter.hasFilter()
        holder.bind(this, viewModel)
    }

    override fun getLayoutRes(): Int {
        return R.layout.recycler_item_task
    }

    /**
     * Identity is the guid alone, so an edited copy of a task counts as the same row, and its
     * content change is left to shouldNotifyChange.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is TaskItem) return false
        return other.viewModel.guid == viewModel.guid
    }

    override fun hashCode(): Int {
        return viewModel.guid.hashCode()
    }

    // True when the other item is a task item whose data has changed
    override fun shouldNotifyChange(other: IFlexible<*>?): Boolean {
        if (other !is TaskItem) return false
        // Uses the view model's own equals, so a change only in postalCode or taskTypeGuid
        // triggers no rebind.
        return other.viewModel != viewModel
    }

    /**
     * The adapter must be a TaskItemAdapter, otherwise this cast throws ClassCastException.
     */
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): TaskViewHolder {
        return TaskViewHolder(view, adapter as TaskItemAdapter, loggedInUserGuid)
    }

    override fun filter(constraint: String): Boolean {
        return viewModel.matchesFilter(constraint)
    }

    override fun toString(): String {
        return "TaskItem[$viewModel]"
    }


}
