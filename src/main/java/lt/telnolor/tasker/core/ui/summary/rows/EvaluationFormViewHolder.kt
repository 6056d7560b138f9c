/*
 * Shows one evaluation form row: bind writes the form title and makes a tap on the whole row or on
 * the chevron button report the bound item to the listener given at creation.
 */
package lt.telnolor.tasker.core.ui.summary.rows

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.ui.summary.ItemSelectionListener
import lt.telnolor.tasker.core.ui.summary.adapter.items.EvaluationFormItem
import lt.telnolor.tasker.demo.R

internal class EvaluationFormViewHolder(view: View, val evaluationFormItemClickListener: ItemSelectionListener) :
    RecyclerView.ViewHolder(view) {
    private val titleTextView: TextView = view.findViewById(R.id.titleTextView)
    private val chevronButton: ImageButton = view.findViewById(R.id.chevronButton)

    fun bind(item: EvaluationFormItem) {
        titleTextView.text = item.formTitle
        // Listeners are set again on every bind, so a recycled holder reports the item it now
        // shows, not an earlier one.
        itemView.setOnClickListener { evaluationFormItemClickListener.onItemSelected(item) }
        chevronButton.setOnClickListener { evaluationFormItemClickListener.onItemSelected(item) }
    }
}
