/*
 * Renders one evaluation question card with its number, title, answer list, free-text note and
 * attached images. Each holder owns a nested answers list and an image grid, which are set up once
 * in init and refilled on every bind. bind writes the note back into the model through a text
 * watcher that it replaces on each bind. It colours the card by whether the question is required
 * and answered, and sends photo requests to QuestionsAdapter.Listener. Answer changes go from the
 * nested adapter to the shared AnswerChangedListener, not through this holder.
 */
package lt.telnolor.tasker.core.ui.evaluations.form

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import lt.telnolor.tasker.core.ui.commons.GridSpacingItemDecoration
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.makeInvisible
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.evaluations.form.model.QuestionEvaluationModel
import lt.telnolor.tasker.core.ui.model.ImageClickListener
import lt.telnolor.tasker.core.ui.model.RemarkImagesAdapter
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.demo.R

class EvaluationQuestionViewHolder(view: View,
                                   private val listener: QuestionsAdapter.Listener,
                                   private val answerChangedListener: AnswerChangedListener,
                                   private val imageClickListener: ImageClickListener
) : RecyclerView.ViewHolder(view) {

    /**
     * This watcher belongs to the bound model and is kept so that a rebind can detach it before
     * the note text is replaced.
     */
    private var modelWatcher: QuestionModelTextWatcher? = null

    private val questionContainer = itemView.findViewById<ConstraintLayout>(R.id.questionContainer)
    private val mandatoryChip = itemView.findViewById<Chip>(R.id.mandatoryChip)
    private val questionNumberText = itemView.findViewById<AppCompatTextView>(R.id.textQuestionNumber)
    private val questionText = itemView.findViewById<AppCompatTextView>(R.id.textQuestion)
    private val answersRecycler = itemView.findViewById<RecyclerView>(R.id.recyclerViewAnswers)
    private val noteEdit = itemView.findViewById<TextInputEditText>(R.id.editNote)
    private val noteLayout = itemView.findViewById<TextInputLayout>(R.id.editContainer)
    private val openPhotoButton = itemView.findViewById<AppCompatImageButton>(R.id.openChoosePhoto)
    /**
     * The adapter is created once per holder and given new answers on each bind.
     */
    private val answersAdapter = CriteriaAnswerAdapter(answerChangedListener)
    private val imagesRecycler: RecyclerView = itemView.findViewById(R.id.recyclerViewImages)
    private val imagesAdapter = RemarkImagesAdapter(imageClickListener)

    init {
        answersRecycler.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = answersAdapter
            // Nested scrolling is turned off so the answers list does not scroll separately from
            // the outer list.
            it.isNestedScrollingEnabled = false
        }

        // The grid width depends on the is_tablet resource flag: 4 columns when it is true, 3
        // otherwise.
        val columnsCount: Int = itemView.context.resources.getBoolean(R.bool.is_tablet).let {
            if (it) 4 else 3
        }
        imagesRecycler.layoutManager = GridLayoutManager(itemView.context, columnsCount)
        imagesRecycler.adapter = imagesAdapter
        imagesRecycler.setHasFixedSize(true)

        // The decoration is added once here, because adding it in bind would stack another spacing
        // decoration on every rebind.
        imagesRecycler.addItemDecoration(GridSpacingItemDecoration(columnsCount, AppUtils.dpToPx(itemView.context, 16), false))
    }

    /**
     * questionsCount fills in the total shown in the header. showErrors decides whether an
     * answered required question goes back to the normal look.
     */
    fun bind(questionEvaluationModel: QuestionEvaluationModel, questionsCount: Int, showErrors: Boolean, enabled: Boolean) {

        questionNumberText.text = questionNumberText.context.getString(R.string.lbl_questions_count_of, questionEvaluationModel.number, questionsCount)
        questionText.text = questionEvaluationModel.title

        answersAdapter.setAnswers(questionEvaluationModel.criteriaAnswers, questionEvaluationModel.isMultiSelect, enabled)

        // Detach the watcher of the previously bound model before the text is replaced
        modelWatcher?.let { noteEdit.removeTextChangedListener(it) }
        // No watcher is attached while setText runs here, so loading the stored note does not
        // write into any model.
        noteEdit.setText(questionEvaluationModel.note)
        noteEdit.isEnabled = enabled
        noteLayout.isEnabled = enabled

        // A disabled card hides the photo button and the mandatory chip and always uses the normal
        // background, whatever the answers are.
        if (!enabled) {
            mandatoryChip.makeInvisible()
            questionContainer.setBackgroundResource(R.drawable.bg_evaluation_normal)
            openPhotoButton.hide()
        } else {
            openPhotoButton.show()
            mandatoryChip.visibility = if (questionEvaluationModel.required) View.VISIBLE else View.INVISIBLE
            // A required question gets the normal look only when showErrors is on and at least one
            // answer is selected. Otherwise it stays red, so before validation even an answered
            // required question shows the red chip.
            if (questionEvaluationModel.required) {
                if (showErrors) {
                    // A question counts as answered only when an option is selected. Custom answer
                    // text counts only through the selection that typing it triggers.
                    if (questionEvaluationModel.criteriaAnswers.any { it.isSelected }) {
                        questionContainer.setBackgroundResource(R.drawable.bg_evaluation_normal)
                        mandatoryChip.setChipBackgroundColorResource(R.color.material_grey_light)
                    } else {
                        questionContainer.setBackgroundResource(R.drawable.bg_evaluation_required)
                        mandatoryChip.setChipBackgroundColorResource(R.color.chip_red_color)
                    }
                } else {
                    questionContainer.setBackgroundResource(R.drawable.bg_evaluation_required)
                    mandatoryChip.setChipBackgroundColorResource(R.color.chip_red_color)
                }
            } else {
                questionContainer.setBackgroundResource(R.drawable.bg_evaluation_normal)
            }
        }

        // The new watcher is attached only after the note text has been set, so from here on only
        // user edits reach the model.
        modelWatcher = QuestionModelTextWatcher(questionEvaluationModel)
        noteEdit.addTextChangedListener(modelWatcher)

        // The listener is set again on each bind so that it captures the currently bound model.
        openPhotoButton.setOnClickListener {
            notifyPhotoRequested(questionEvaluationModel, it)
        }

        // The images list must not be null here, because !! throws otherwise.
        imagesAdapter.replaceItems(questionEvaluationModel.images!!)
    }

    private fun notifyPhotoRequested(questionEvaluationModel: QuestionEvaluationModel, view: View) {
        // Passes the first image's noteGuid, or null when the question has no images.
        listener.openEvaluation(questionEvaluationModel.evaluationGuid, questionEvaluationModel.images?.firstOrNull()?.noteGuid)
    }

    /**
     * Copies every edit straight into the model's note, so the model always holds the latest text.
     */
    class QuestionModelTextWatcher(val model: QuestionEvaluationModel) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            model.note = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
}
