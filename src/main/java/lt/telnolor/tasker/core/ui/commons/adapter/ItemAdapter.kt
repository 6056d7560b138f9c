/*
 * Keeps an in-memory list of ListItem rows for a RecyclerView and tells the view which rows
 * changed after each edit. Holders come from the injected ViewHolderFactory, and on bind each one
 * gets its item plus the same SelectionMode and ClickListener. Selection state is read back from
 * the items through getSelectedGuids.
 */
package lt.telnolor.tasker.core.ui.commons.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.commons.ClickListener
import lt.telnolor.tasker.core.ui.info.list.base.ListItem

open class ItemAdapter<T : ListItem>(
    private val factory: ViewHolderFactory,
    private val infoMode: SelectionMode,
    private val listener: ClickListener<T>
) : RecyclerView.Adapter<ItemViewHolder<T>>() {

    private val items = arrayListOf<T>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An empty list returns early, so no zero-length range is reported. For example, with 3 items,
     * adding 2 reports an insert at index 3 with count 2.
     */
    fun addItems(new: List<T>) {
        if (new.isEmpty()) {
            return
        }
        val index = items.size
        items += new
        notifyItemRangeInserted(index, new.size)
    }

    fun getGuids(): List<String> {
        val guids = arrayListOf<String>()
        items.forEach { guids.add(it.getGuid()) }
        return guids
    }

    /**
     * Returns the list the adapter binds from, not a copy.
     */
    fun getItems(): ArrayList<T> = items

    fun indexOfItem(item: T): Int {
        return items.indexOf(item)
    }

    fun removeItem(item: T) {
        // The index is taken before removal because removal shifts later rows. If the item is
        // absent, indexOf gives -1, remove changes nothing and no notification is sent.
        val index = items.indexOf(item)
        items.remove(item)
        if (index >= 0) {
            notifyItemRemoved(index)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) {
        holder.bind(items[position], infoMode, listener)
    }

    /**
     * viewType is not used, so every row gets the same kind of holder from the factory.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<T> {
        return factory.createViewHolder(parent)
    }

    fun setItems(new: List<T>) {
        items.clear()
        items += new
        notifyDataSetChanged()
    }

    /**
     * Keeps list order and includes only items whose isSelected() returns true.
     */
    fun getSelectedGuids(): List<String> {
        val guids = arrayListOf<String>()
        items.filter { it.isSelected() }.forEach {
            guids.add(it.getGuid())
        }
        return guids
    }

    fun resetItems(new: List<T>) {
        items.clear()
        items += new
        notifyDataSetChanged()
    }
}
