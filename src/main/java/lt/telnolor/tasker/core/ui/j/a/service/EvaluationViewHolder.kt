/*
 * Binds one evaluation form row, filling the title, the answered-of-total label and a progress
 * bar. When the row is editable, it picks one of two states: optional forms show a delete button,
 * and required forms show a mandatory chip whose colour and row background flag unanswered work.
 * Row and chip clicks go to listener.onClick, and the delete button goes to listener.onDelete.
 * Holders are recycled, so every branch sets each view it touches again.
 */
package lt.telnolor.tasker.core.ui.j.a.service

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.chip.Chip
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.core.ui.list.holder.ItemViewHolder
import lt.telnolor.tasker.demo.R

class EvaluationViewHolder(
        view: View,
        val listener: DeleteListener,
        val editable: Boolean
) : ItemViewHolder<EvaluationsFormsViewModel>(view) {

    private val container: LinearLayout = view.findViewById(R.id.containerEvaluationForm)
    private val titleView: TextView = view.findViewById(R.id.title)
    private val deleteButton: ImageView = view.findViewById(R.id.btnDelete)
    private val mandatoryChip: Chip = view.findViewById(R.id.mandatoryChip)
    private val textQuestionNumber: TextView = view.findViewById(R.id.textQuestionNumber)
    private val progressBar: ProgressBar = view.findViewById(R.id.progressBar)

    /**
     * The selected flag is ignored. Each branch resets background, delete button and chip
     * together, so a recycled holder carries nothing over from the item it showed before.
     */
    override fun bind(item: EvaluationsFormsViewModel, selected: Boolean) {
        itemView.setOnClickListener { listener.onClick(item) }
        mandatoryChip.setOnClickListener { listener.onClick(item) }

        titleView.text = item.evaluationsFormTitle
        if (editable) {
            if(item.evaluationsFormRequired) {
                deleteButton.hide()
                // Clearing the click listener stops a hidden button on a reused row from still
                // deleting the item bound there before.
                deleteButton.setOnClickListener(null)
                mandatoryChip.visibility = View.VISIBLE
                // The red state needs all three: required, inactive and at least one required
                // answer left. For example, required, isActive false and
                // evaluationsRequireToAnswer 2 give a red background and red chip. With 0 required
                // answers left, or with isActive true, the row stays normal grey.
                if(!item.isActive) {
                    if (item.evaluationsRequireToAnswer > 0) {
                        container.setBackgroundResource(R.drawable.bg_evaluation_required)
                        mandatoryChip.setChipBackgroundColorResource(R.color.chip_red_color)
                    } else {
                        container.setBackgroundResource(R.drawable.bg_evaluation_normal)
                        mandatoryChip.setChipBackgroundColorResource(R.color.material_grey_light)
                    }
                }else{
                    container.setBackgroundResource(R.drawable.bg_evaluation_normal)
                    mandatoryChip.setChipBackgroundColorResource(R.color.material_grey_light)
                }
            }else{
                // Only optional forms can be deleted, and the chip is GONE for them.
                deleteButton.show()
                container.setBackgroundResource(R.drawable.bg_evaluation_normal)
                deleteButton.setImageResource(R.drawable.ic_close_black_24dp)
                deleteButton.setOnClickListener { listener.onDelete(item) }
                mandatoryChip.visibility = View.GONE
            }

        } else {
            // Read-only rows show neither delete nor chip. EvaluationsAdapter always passes
            // editable true, so it never reaches this branch.
            container.setBackgroundResource(R.drawable.bg_evaluation_normal)
            deleteButton.hide()
            mandatoryChip.hide()
        }

        // With 3 answers out of 5 questions, the label is formatted from 3 and 5, and the bar
        // below shows 3 of 5.
        textQuestionNumber.text = textQuestionNumber.context.getString(
                R.string.lbl_questions_count_of, item.evaluationsAnswersCount, item.evaluationsCount)

        // max first, so the progress is not clamped to a previous item's max
        progressBar.max = item.evaluationsCount
        progressBar.progress = item.evaluationsAnswersCount
    }

    /**
     * Adds a delete callback to TabClickListener's click callbacks. EvaluationsScreen implements
     * it for its rows.
     */
    interface DeleteListener : TabClickListener<EvaluationsFormsViewModel> {
        fun onDelete(viewModel: EvaluationsFormsViewModel)
    }
}
