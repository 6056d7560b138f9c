/*
 * Holds one row view, which bind fills from a single item.
 */
package lt.telnolor.tasker.core.ui.commons.spinner

import android.view.View

abstract class ViewHolder<in T: SpinnerItem>(val itemView: View)
{
	abstract fun bind(item: T)
}
