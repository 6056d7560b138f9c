/*
 * Callback that receives the price sum row type the user selected.
 */
package lt.telnolor.tasker.core.ui.summary

import lt.telnolor.tasker.core.ui.summary.rows.PriceSumRowType

interface SummaryTypeListener {
    fun onTypeSelected(type: PriceSumRowType);
}
