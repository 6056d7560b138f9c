package lt.telnolor.tasker.core.ui.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.demo.R

/**
 * Adapter of the task card's tab lists. Each item names its layout, which is also its view type;
 * this base shows the text and date headers, and subclasses add their own row types through
 * [createViewHolder] and [onBindViewHolder].
 */
open class BaseItemAdapter(protected val callback: TabSelectionListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val items = ArrayList<TaskListItem>()

    /**
     * Replaces the items and redraws them, then reports the new count.
     */
    open fun setItems(newItems: List<TaskListItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
        // The pages read the count: zero shows their empty texts.
        callback.onTabSelected(items.size)
    }

    fun getItem(position: Int): TaskListItem = items[position]

    override fun getItemCount(): Int = items.size

    /**
     * The layout resource doubles as the view type, so onCreateViewHolder can inflate it directly.
     */
    override fun getItemViewType(position: Int): Int = items[position].layoutResId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent supplies the layout params, but the view is not attached, because
        // RecyclerView adds it itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return createViewHolder(view, viewType)
    }

    /**
     * Holder for a row whose layout (and view type) is viewType.
     */
    open fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        // Subclasses handle their own layouts and call super for the headers. Any other layout
        // throws.
        return when (viewType) {
            R.layout.tabs_adapter_header -> HeaderViewHolder(view)
            R.layout.tabs_adapter_date_header -> DateHeaderViewHolder(view)
            else -> throw IllegalArgumentException("No view holder for view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Holders of other types are left to subclass overrides. The cast throws if an item's
        // layout does not match its class.
        when (holder) {
            is HeaderViewHolder -> holder.bind(item as TaskItemHeaderViewModel, false)
            is DateHeaderViewHolder -> holder.bind(item as TaskItemDateHeaderViewModel, false)
        }
    }
}
