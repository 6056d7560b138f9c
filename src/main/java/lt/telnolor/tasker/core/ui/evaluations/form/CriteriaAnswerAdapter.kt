/*
 * Shows one question's answer options and keeps single-choice selection exclusive across separate
 * rows. setAnswers must run before the list is laid out, because it sets the late-bound list that
 * the count and bind read. Each view holder reports taps back through the AnswerListener methods.
 * A selection clears every other option's selection and custom text, schedules a redraw of those
 * rows, then forwards to the outer AnswerChangedListener. A multiple-choice toggle forwards
 * straight away.
 */
package lt.telnolor.tasker.core.ui.evaluations.form

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.MainThreadExecutor
import lt.telnolor.tasker.core.ui.evaluations.form.model.CriteriaAnswerModel
import lt.telnolor.tasker.demo.R

class CriteriaAnswerAdapter(val listener: AnswerChangedListener) : RecyclerView.Adapter<CriteriaAnswerViewHolder>(), CriteriaAnswerViewHolder.AnswerListener {

    private val executor = MainThreadExecutor()
    private var multipleChoice = false
    private var enabled = true

    override fun onAnswerToggled(criteriaAnswerModel: CriteriaAnswerModel) {
        listener.onAnswerChanged()
    }

    override fun onAnswerSelected(criteriaAnswerModel: CriteriaAnswerModel) {
        // Every other row is cleared, so selecting one answer unselects the rest, as in a radio
        // group. For example, selecting B out of A, B and C clears A and C and redraws both of
        // them.
        criteriaAnswers.forEach {
            if (it != criteriaAnswerModel) {
                it.isSelected = false
                it.customAnswer = null
                // The flags above are already cleared before the redraw is handed to the executor,
                // so the rebound row shows the option as unselected with an empty custom answer.
                executor.execute { notifyItemChangedAt(it) }
            }
        }
        
        listener.onAnswerChanged()
    }

    private fun notifyItemChangedAt(criteriaAnswerModel: CriteriaAnswerModel) {
        // The row is found by the model's position in the current list at the moment this runs.
        notifyItemChanged(criteriaAnswers.indexOf(criteriaAnswerModel))
    }

    /**
     * Only setAnswers assigns this list, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var criteriaAnswers: List<CriteriaAnswerModel>

    override fun getItemCount(): Int {
        return criteriaAnswers.size
    }

    override fun onBindViewHolder(holder: CriteriaAnswerViewHolder, position: Int) {
        val model = criteriaAnswers[position]
        if (model != null) {
            holder.bind(model, multipleChoice, enabled)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CriteriaAnswerViewHolder {
        return CriteriaAnswerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_evaluation_answer, parent, false), this)
    }

    /**
     * Replaces the list and both mode flags, then redraws every row. The view holders change these
     * same model objects in place, so the caller's list always reflects the current selection.
     */
    fun setAnswers(criteriaAnswers: List<CriteriaAnswerModel>, multipleChoice: Boolean, enabled: Boolean) {
        this.criteriaAnswers = criteriaAnswers
        this.multipleChoice = multipleChoice
        this.enabled = enabled
        notifyDataSetChanged()
    }
}
