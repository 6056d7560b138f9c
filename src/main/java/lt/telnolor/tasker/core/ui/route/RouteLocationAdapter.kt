/*
 * Spinner adapter for route location items; each row inflates the one-line list layout and is
 * bound by a RouteLocationViewHolder.
 */
package lt.telnolor.tasker.core.ui.route

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import lt.telnolor.tasker.core.ui.commons.spinner.BaseSpinnerAdapter
import lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder
import lt.telnolor.tasker.demo.R

class RouteLocationAdapter(context: Context) : BaseSpinnerAdapter<RouteLocationAdapterItem>(context) {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder<RouteLocationAdapterItem> {
        // Inflates from the adapter's context rather than the passed inflater; parent is given
        // with attach false.
        val view = LayoutInflater.from(context).inflate(R.layout.one_line_list_item, parent, false)
        return RouteLocationViewHolder(view)
    }
}
