/*
 * Common type for summary rows; each row names the layout that renders it.
 */
package lt.telnolor.tasker.core.ui.summary.adapter.items

import androidx.annotation.LayoutRes

interface SummaryItem {
    @get:LayoutRes val layoutResId: Int
}
