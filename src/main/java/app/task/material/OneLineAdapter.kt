/*
 * Spinner adapter for material type items. For each item it builds a one-line row view and wraps
 * it in a OneLineViewHolder, which fills in the text.
 */
package app.task.material

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import lt.telnolor.tasker.core.ui.commons.spinner.BaseSpinnerAdapter
import lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder
import lt.telnolor.tasker.demo.R

class OneLineAdapter(context: Context)
    : BaseSpinnerAdapter<MaterialItem>(context) {
    override fun createViewHolder(inflater: LayoutInflater,
                                  parent: ViewGroup): ViewHolder<MaterialItem> {
        // With attachToRoot false, the row gets layout params from parent but is not added to it
        // here.
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.one_line_list_item,
                parent,
                false)
        return OneLineViewHolder(inflatedView)
    }
}
