/*
 * Row model for an evaluation form, keyed by its GUID and showing its title.
 */
package lt.telnolor.tasker.core.ui.summary.adapter.items

import lt.telnolor.tasker.demo.R

class EvaluationFormItem(
    val formGuid: String,
    val formTitle: String
) : SummaryItem {

    override val layoutResId get() = R.layout.activity_task_summary_recycler_view_evaluation_form_item
}
