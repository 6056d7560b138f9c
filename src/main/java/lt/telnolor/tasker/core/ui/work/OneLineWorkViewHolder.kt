/*
 * Binds a StandardizedWorkItem to a one-line row by writing the work's title into the row's
 * TextView.
 */
package lt.telnolor.tasker.core.ui.work

import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder
import lt.telnolor.tasker.demo.R

class OneLineWorkViewHolder(root: View) :
    ViewHolder<StandardizedWorkItem>(root) {

    private val textView: TextView = root.findViewById(R.id.textView)

    override fun bind(item: StandardizedWorkItem) {
        textView.text = item.work.title
    }
}
