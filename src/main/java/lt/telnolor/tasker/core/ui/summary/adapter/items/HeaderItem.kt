/*
 * Header row model whose title is a string resource ID, not literal text.
 */
package lt.telnolor.tasker.core.ui.summary.adapter.items

import androidx.annotation.StringRes
import lt.telnolor.tasker.demo.R

class HeaderItem(@StringRes val title: Int) : SummaryItem {

    override val layoutResId get() = R.layout.activity_task_summary_recycler_view_header_item
}
