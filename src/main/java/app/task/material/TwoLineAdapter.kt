/*
 * Spinner adapter for standardized material items. It inflates a two-line row for each item and
 * returns a TwoLineViewHolder that shows the item's title and serial number.
 */
package app.task.material

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import lt.telnolor.tasker.core.ui.commons.spinner.BaseSpinnerAdapter
import lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder
import lt.telnolor.tasker.demo.R

class TwoLineAdapter(context: Context)
    : BaseSpinnerAdapter<StandardizedMaterialItem>(context) {
    override fun createViewHolder(inflater: LayoutInflater,
                                  parent: ViewGroup): ViewHolder<StandardizedMaterialItem> {
        // With attachToRoot false, the row takes its layout params from parent but is not added to
        // it here.
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.two_line_list_item,
                parent,
                false)
        return TwoLineViewHolder(inflatedView)
    }
}
