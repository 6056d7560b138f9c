/*
 * Draws one answer option and turns taps and typing into changes on its model. bind shows a radio
 * button for single choice or a check box for multiple choice and wires the matching click
 * handlers. For a custom answer it shows an editable field with a text watcher instead of plain
 * text. In multiple-choice mode a tap flips isSelected through toggleAnswer, while in
 * single-choice mode selectAnswer only ever sets it and leaves clearing the others to the adapter.
 * Typing non-blank text into an unselected custom answer selects it the same way.
 */
package lt.telnolor.tasker.core.ui.evaluations.form

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import lt.telnolor.tasker.core.ui.evaluations.form.model.CriteriaAnswerModel
import lt.telnolor.tasker.demo.R

class CriteriaAnswerViewHolder(view: View, private val listener: AnswerListener) : RecyclerView.ViewHolder(view) {

    interface AnswerListener {

        fun onAnswerToggled(criteriaAnswerModel: CriteriaAnswerModel)

        fun onAnswerSelected(criteriaAnswerModel: CriteriaAnswerModel)
    }

    /**
     * This is the watcher of the most recently bound custom answer, kept so the next bind can
     * detach it.
     */
    private var customTextWatcher: CustomAnswerTextWatcher? = null

    private val radioButton = itemView.findViewById<MaterialRadioButton>(R.id.radioButton)
    private val checkBox = itemView.findViewById<MaterialCheckBox>(R.id.checkBoxButton)
    private val answerText = itemView.findViewById<AppCompatTextView>(R.id.textAnswer)
    private val customAnswerEdit = itemView.findViewById<TextInputEditText>(R.id.editCustomAnswer)
    private val customAnswerLayout = itemView.findViewById<TextInputLayout>(R.id.customAnswerInputLayout)

    fun bind(criteriaAnswerModel: CriteriaAnswerModel, multipleChoice: Boolean, enabled: Boolean) {
        // This watcher must be detached before setText runs below. If it stayed attached, the new
        // model's text would be written into the old model and could select it.
        customTextWatcher?.run {
            customAnswerEdit.removeTextChangedListener(this)
        }

        radioButton.isEnabled = enabled
        checkBox.isEnabled = enabled
        answerText.isEnabled = enabled
        customAnswerEdit.isEnabled = enabled
        customAnswerLayout.isEnabled = enabled
        itemView.isEnabled = enabled

        // The hidden control is made INVISIBLE rather than GONE, so its space stays reserved in
        // either mode.
        if (multipleChoice) {
            radioButton.visibility = View.INVISIBLE
            checkBox.visibility = View.VISIBLE
            checkBox.isChecked = criteriaAnswerModel.isSelected

            checkBox.setOnClickListener {
                onCheckBoxClicked(criteriaAnswerModel)
            }

            // In multiple-choice mode, tapping anywhere on the row toggles the option, the same as
            // tapping the check box.
            itemView.setOnClickListener {
                onItemToggled(criteriaAnswerModel)
            }
        } else {
            radioButton.visibility = View.VISIBLE
            checkBox.visibility = View.INVISIBLE
            radioButton.isChecked = criteriaAnswerModel.isSelected

            radioButton.setOnClickListener {
                onRadioClicked(criteriaAnswerModel)
            }

            itemView.setOnClickListener {
                onItemClicked(criteriaAnswerModel)
            }
        }

        if (criteriaAnswerModel.isCustomAnswer) {
            customAnswerLayout.visibility = View.VISIBLE
            answerText.visibility = View.GONE

            customAnswerLayout.hint = criteriaAnswerModel.criteriaTitle
            customAnswerEdit.setText(criteriaAnswerModel.customAnswer)

            // A new watcher is built on each bind because it captures this model and the mode. It
            // is added after setText, so loading the stored text does not count as typing.
            customTextWatcher = CustomAnswerTextWatcher(multipleChoice, this, criteriaAnswerModel)
            customAnswerEdit.addTextChangedListener(customTextWatcher)

        } else {
            customTextWatcher?.run {
                customAnswerEdit.removeTextChangedListener(this)
            }

            customAnswerLayout.visibility = View.GONE
            answerText.visibility = View.VISIBLE

            answerText.text = criteriaAnswerModel.criteriaTitle
        }
    }

    /**
     * Flips the selection and updates only the check box, which is the visible control in
     * multiple-choice mode. For example, a selected answer becomes unselected, and the adapter
     * learns of it through onAnswerToggled.
     */
    private fun toggleAnswer(criteriaAnswerModel: CriteriaAnswerModel) {
        criteriaAnswerModel.isSelected = !criteriaAnswerModel.isSelected
        checkBox.isChecked = criteriaAnswerModel.isSelected
        listener.onAnswerToggled(criteriaAnswerModel)
    }

    private fun onRadioClicked(criteriaAnswerModel: CriteriaAnswerModel) {
        itemView.requestFocus()
        selectAnswer(criteriaAnswerModel)
    }

    private fun onItemClicked(criteriaAnswerModel: CriteriaAnswerModel) {
        itemView.requestFocus()
        selectAnswer(criteriaAnswerModel)
    }

    private fun onCheckBoxClicked(criteriaAnswerModel: CriteriaAnswerModel) {
        toggleAnswer(criteriaAnswerModel)
    }

    private fun onItemToggled(criteriaAnswerModel: CriteriaAnswerModel) {
        toggleAnswer(criteriaAnswerModel)
    }

    /**
     * Single-choice selection works only one way. Tapping an answer that is already selected
     * returns at once, so it neither unselects the answer nor notifies the adapter again.
     */
    private fun selectAnswer(criteriaAnswerModel: CriteriaAnswerModel) {
        if (criteriaAnswerModel.isSelected) return
        criteriaAnswerModel.isSelected = true
        // Both controls are checked whatever the mode, and the guards skip any control that is
        // already checked.
        if (!checkBox.isChecked) checkBox.isChecked = true
        if (!radioButton.isChecked) radioButton.isChecked = true
        listener.onAnswerSelected(criteriaAnswerModel)
    }

    /**
     * This is a nested class, not an inner one, so it reaches the holder's private members through
     * the holder it is given. It stores the mode so that typing selects the answer the same way a
     * tap would.
     */
    class CustomAnswerTextWatcher(val isMultiple: Boolean, val holder: CriteriaAnswerViewHolder, val model: CriteriaAnswerModel) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            model.customAnswer = s.toString()

            // Blank text, such as only spaces, is stored but does not select the answer. Text
            // never unselects it either, so clearing the field leaves the answer selected.
            if (s.trim().isNotEmpty()) {
                if (!model.isSelected) {
                    // The watcher is detached while the selection runs and reattached afterwards.
                    // For example, typing "a" into an unselected single-choice custom answer
                    // stores "a", selects the answer and makes the adapter clear all the other
                    // answers.
                    holder.customAnswerEdit.removeTextChangedListener(this)
                    if (isMultiple) holder.toggleAnswer(model) else holder.selectAnswer(model)
                    holder.customAnswerEdit.addTextChangedListener(this)
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
}
