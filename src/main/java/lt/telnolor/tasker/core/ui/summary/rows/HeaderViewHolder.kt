/*
 * Binds a section header whose root view is the TextView itself, adding an 8 dp top margin when
 * the adapter asks for one.
 */
package lt.telnolor.tasker.core.ui.summary.rows

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.ui.summary.adapter.items.HeaderItem
import lt.telnolor.tasker.core.utils.AppUtils

internal class HeaderViewHolder(item: TextView) : RecyclerView.ViewHolder(item) {

    val headerText = item

    /**
     * The margin is set only when the view's layout params support margins. The left, right and
     * bottom margins are kept, and reassigning layoutParams makes the view lay out again with the
     * new top value.
     */
    fun bind(headerTaskSummaryRecyclerItemViewModel: HeaderItem, withTopMargin: Boolean) {
        val layoutParams = headerText.layoutParams
        if (withTopMargin && layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.setMargins(
                layoutParams.leftMargin,
                AppUtils.dpToPx(headerText.context, 8),
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            headerText.layoutParams = layoutParams
        }
        headerText.setText(headerTaskSummaryRecyclerItemViewModel.title)
    }
}
