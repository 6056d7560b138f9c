/*
 * Represents a task group as a header row in a FlexibleAdapter list, and holds the TaskItems
 * listed under that group. The add and remove methods edit one mutable list in place.
 * bindViewHolder passes that list's size and the group to HeaderViewHolder, which picks one label
 * string per group and formats the count into it. The expanded flag lives in the item and init
 * sets it to true. The holder hides its expand button and won't expand or collapse on a click or
 * long click, so only code that calls setExpanded changes the flag. Identity and hash come from
 * the group's name through IdentifiableItem.
 */
package lt.telnolor.tasker.core.ui.main.task_list.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IExpandable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskItem
import lt.telnolor.tasker.core.ui.main.task_list.header.TaskGroup
import lt.telnolor.tasker.demo.R
import eu.davidea.viewholders.ExpandableViewHolder

class ExpandableHeaderItem(private val type: TaskGroup) : IdentifiableItem<ExpandableHeaderItem.HeaderViewHolder>(type.name), IExpandable<ExpandableHeaderItem.HeaderViewHolder, TaskItem>, IHeader<ExpandableHeaderItem.HeaderViewHolder> {

    /**
     * getSubItems returns this same list rather than a copy, so a caller that edits the returned
     * list changes this header's contents.
     */
    private var subItems: MutableList<TaskItem> = ArrayList()
    private var expanded = false

    init {
        setSelectable(false)
        setSwipeable(true)

        // The header starts expanded, so its sub items are listed from the start.
        setExpanded(true)
        setDraggable(false)
        setEnabled(false)
    }


    override fun getSubItems(): MutableList<TaskItem> {
        return subItems
    }

    fun hasSubItems(): Boolean {
        return (subItems.size > 0)
    }

    fun addSubItem(taskItem: TaskItem) {
        subItems.add(taskItem)
    }

    /**
     * An index in 0 until size inserts before the item already there. Any other index appends. For
     * example, with 3 items, index 3 or -1 adds the item at the end.
     */
    internal fun addSubItemAt(index: Int, taskItem: TaskItem) {
        if ((index >= 0) && (index < subItems.size)) {
            subItems.add(index, taskItem)
        } else {
            addSubItem(taskItem)
        }
    }

    /**
     * An index out of range returns false and leaves the list as it was.
     */
    fun removeSubItemAt(index: Int): Boolean {
        if ((subItems != null) && (index >= 0) && (index < subItems.size)) {
            subItems.removeAt(index)
            return true
        }
        return false
    }

    /**
     * A null item returns false. Otherwise only the first element equal to the item is removed,
     * and the result reports whether one was found.
     */
    fun removeSubItem(item: TaskItem?): Boolean {
        if (item != null) {
            return subItems.remove(item)
        }
        return false
    }

    // Headers are treated as equal when they belong to the same task group
    override fun equals(obj: Any?): Boolean {
        if (obj == null) {
            return false
        }
        if (obj !is ExpandableHeaderItem) {
            return false
        }
        // Compared by group, matching the identifier the hash is built from.
        return obj.type == this.type
    }

    override fun isExpanded(): Boolean {
        return expanded
    }

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun getLayoutRes(): Int {
        return R.layout.recycler_expandable_header_item
    }

    /**
     * Level 0 makes these headers top-level items. Their sub items sit below them.
     */
    override fun getExpansionLevel(): Int {
        return 0
    }

    override fun getSpanSize(currentPosition: Int, newPosition: Int): Int {
        return currentPosition
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): HeaderViewHolder {
        return HeaderViewHolder(view, adapter)
    }

    override fun toString(): String {
        // super.toString gives "id=" plus the group name, for example
        // "ExpandableHeaderItem[id=TODAY//SubItems[]]" when the header is empty.
        return "ExpandableHeaderItem[${super.toString()}//SubItems$subItems]"
    }


    /**
     * When hasFilter() holds, counts sub items accepted by the filter from getFilter(); it must be non-null
     * or this throws.
     */
    private fun countMatchingSubItems(adapter: FlexibleAdapter<IFlexible<*>>): Int {
        if (adapter.hasFilter()) {
            val filter = adapter.getFilter(String::class.java)
            return subItems.filter { (it.filter(filter!!)) }.size
        }
        return adapter.getSectionItems(this).size
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>?>, holder: HeaderViewHolder, position: Int, payloads: List<Any?>) {
        // The count is the full number of sub items, whether or not a filter is active.
        holder.bindHeader(type, subItems.size)
    }

    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) :
            ExpandableViewHolder(view, adapter, true) {

        private val headerText: TextView = view.findViewById(R.id.headerTextView)
        private val expandButton: ImageButton = view.findViewById(R.id.expandImageButton)

        init {
            // The button stays hidden because these headers don't expand or collapse on click or
            // long click.
            expandButton.visibility = View.GONE
        }

        override fun isViewExpandableOnClick(): Boolean {
            return false
        }

        override fun toggleExpansion() {
            super.toggleExpansion()
        }

        override fun expandView(position: Int) {
            super.expandView(position)
        }

        override fun collapseView(position: Int) {
            super.collapseView(position)
        }

        override fun isViewCollapsibleOnClick(): Boolean {
            return false
        }

        override fun isViewCollapsibleOnLongClick(): Boolean {
            return false
        }

        override fun shouldNotifyParentOnClick(): Boolean {
            return true
        }

        fun bindHeader(type: TaskGroup, count: Int) {
            // Each of the five groups has its own label resource, formatted with the count. For
            // example, TODAY with 4 sub items shows lbl_task_list_today filled in with 4.
            when(type) {
                TaskGroup.IN_PROGRESS -> headerText.text = headerText.context.resources.getString(R.string.lbl_task_list_in_progress, count)
                TaskGroup.PRIORITY -> headerText.text = headerText.context.resources.getString(R.string.lbl_task_list_priority, count)
                TaskGroup.TODAY -> headerText.text = headerText.context.resources.getString(R.string.lbl_task_list_today, count)
                TaskGroup.TOMORROW -> headerText.text = headerText.context.resources.getString(R.string.lbl_task_list_tomorrow, count)
                TaskGroup.OTHERS -> headerText.text = headerText.context.resources.getString(R.string.lbl_task_list_others, count)
            }
        }

    }
}
