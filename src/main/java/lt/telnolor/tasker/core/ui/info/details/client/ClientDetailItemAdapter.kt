/*
 * Supplies the spinner with one-line item views, each wrapped in a TypeItemViewHolder; inflation
 * goes through a LayoutInflater taken from the adapter's context, and the view is not attached to
 * the parent here.
 */
package lt.telnolor.tasker.core.ui.info.details.client

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import lt.telnolor.tasker.core.ui.commons.spinner.BaseSpinnerAdapter
import lt.telnolor.tasker.demo.R

class ClientDetailItemAdapter(context: Context) : BaseSpinnerAdapter<TypeItem>(context) {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder<TypeItem> {
        val root = LayoutInflater
                .from(context)
                .inflate(R.layout.one_line_list_item, parent,false)
        return TypeItemViewHolder(root)
    }
}
