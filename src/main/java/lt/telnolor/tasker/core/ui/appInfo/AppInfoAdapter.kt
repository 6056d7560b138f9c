package lt.telnolor.tasker.core.ui.appInfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.ui.appInfo.items.AppInfoItem
import lt.telnolor.tasker.core.ui.appInfo.items.ButtonItem
import lt.telnolor.tasker.core.ui.appInfo.items.ButtonViewHolder
import lt.telnolor.tasker.core.ui.appInfo.items.HeaderItem
import lt.telnolor.tasker.core.ui.appInfo.items.HeaderViewHolder
import lt.telnolor.tasker.core.ui.appInfo.items.InfoItem
import lt.telnolor.tasker.core.ui.appInfo.items.InfoViewHolder
import lt.telnolor.tasker.core.ui.appInfo.items.ItemType
import lt.telnolor.tasker.core.ui.appInfo.items.StateItem
import lt.telnolor.tasker.core.ui.appInfo.items.StateViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.demo.R

/**
 * Shows the app info rows, one holder per ItemType; only button rows report clicks.
 */
class AppInfoAdapter(private val buttonListener: ItemClickListener<ButtonItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<AppInfoItem>()

    private val noClicks = object : ItemClickListener<Any> {
        override fun onClick(item: Any) {}
    }

    fun setItems(newItems: Collection<AppInfoItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Rows are the same instances the presenter changes, so the row is found by identity.
     */
    fun updateItem(item: AppInfoItem) {
        val position = items.indexOfFirst { it === item }
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type().value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ItemType.fromValue(viewType)) {
            ItemType.BUTTON -> ButtonViewHolder(inflater.inflate(R.layout.item_app_info_button, parent, false))
            ItemType.HEADER -> HeaderViewHolder(inflater.inflate(R.layout.item_app_info_header, parent, false))
            ItemType.STATE_VIEW -> StateViewHolder(inflater.inflate(R.layout.item_app_info_state, parent, false))
            ItemType.INFO_VIEW -> InfoViewHolder(inflater.inflate(R.layout.item_app_info_info, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ButtonViewHolder -> holder.bind(item as ButtonItem, buttonListener)
            is HeaderViewHolder -> holder.bind(item as HeaderItem, noClicks)
            is StateViewHolder -> holder.bind(item as StateItem, noClicks)
            is InfoViewHolder -> holder.bind(item as InfoItem, noClicks)
        }
    }
}
