/*
 * Shows a route location item's title in the row's textView.
 */
package lt.telnolor.tasker.core.ui.route

import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder
import lt.telnolor.tasker.demo.R

class RouteLocationViewHolder(root: View) : ViewHolder<RouteLocationAdapterItem>(root) {
    /**
     * The !! makes construction fail with an exception if the row has no textView.
     */
    val routeNameView: TextView = root.findViewById(R.id.textView)!!

    override fun bind(item: RouteLocationAdapterItem) {
        routeNameView.text = item.route.title
    }
}
