/*
 * Binds an InfoItem into two text views, a main text and a sub text.
 */
package lt.telnolor.tasker.core.ui.appInfo.items

import android.view.View
import android.widget.TextView

import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.demo.R

class InfoViewHolder(view: View) : BindableViewHolder<InfoItem>(view) {
    val infoTextView: TextView = view.findViewById(R.id.infoTextView)
    val infoSubTextView: TextView = view.findViewById(R.id.infoSubTextTextView)

    override fun bind(item: InfoItem, callback: ItemClickListener<InfoItem>) {
        // mainInfo is a String shown as it is, while description is a resource id that setText
        // resolves to its string.
        infoTextView.setText(item.mainInfo)
        infoSubTextView.setText(item.description)
    }
}
