/*
 * Adapter that adds remark rows to the shared item list. It builds a RemarkViewHolder for the
 * remark layout type and hands every other type back to BaseItemAdapter.
 */
package lt.telnolor.tasker.core.ui.model

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.ui.list.holder.BaseItemAdapter
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.demo.R

class RemarkAdapter(val listener: RemarkListener, callback: TabSelectionListener) : BaseItemAdapter(callback) {


    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        // The layout id doubles as the view type, which is the value RemarkItemModel.layoutResId
        // returns.
        return if (viewType == R.layout.tabs_adapter_remark_item)
            RemarkViewHolder(view, listener)
        else
            super.createViewHolder(view, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast assumes that only RemarkItemModel items get a RemarkViewHolder. Remark rows are
        // always bound unhighlighted.
        if (holder is RemarkViewHolder)
            holder.bind(item as RemarkItemModel, false)
        else
            super.onBindViewHolder(holder, position)
    }
}
