/*
 * Callback that receives the evaluation form item the user selected.
 */
package lt.telnolor.tasker.core.ui.summary

import lt.telnolor.tasker.core.ui.summary.adapter.items.EvaluationFormItem

interface ItemSelectionListener {
    fun onItemSelected(item: EvaluationFormItem);
}
