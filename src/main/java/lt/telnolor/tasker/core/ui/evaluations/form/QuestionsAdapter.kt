/*
 * Binds evaluation questions to RecyclerView rows and keeps an answered-question count current.
 * Whenever the list is set or a holder reports a change, a background AsyncTask counts the
 * questions that have a selected answer. Back on the main thread, it passes that count and the
 * list size to the Listener. The readOnly flag is fixed at construction, while the editable flag
 * can change and is read on each bind.
 */
package lt.telnolor.tasker.core.ui.evaluations.form

import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import java.lang.System.currentTimeMillis
import lt.telnolor.tasker.core.ui.evaluations.form.model.QuestionEvaluationModel
import lt.telnolor.tasker.core.ui.model.ImageClickListener
import lt.telnolor.tasker.demo.R
import timber.log.Timber

class QuestionsAdapter(val listener: Listener, private val readOnly: Boolean, private val imageClickListener: ImageClickListener) : RecyclerView.Adapter<EvaluationQuestionViewHolder>(), AnswerChangedListener {

    /**
     * Holds the caller's list reference as given; null until setQuestions is called, during which
     * the adapter reports zero items.
     */
    private var questions: MutableList<QuestionEvaluationModel>? = null
    private var editable: Boolean = false

    override fun getItemCount(): Int {
        return questions?.size ?: 0
    }

    /**
     * Does nothing while no list is set; otherwise each change starts a new counting task on the
     * same list.
     */
    override fun onAnswerChanged() {
        questions?.let {
            val startTime = currentTimeMillis()
            val countAnsweredTask = CountAnsweredTask(startTime, this, it)
            countAnsweredTask.execute(it)
        }
    }

    fun isEditable(): Boolean {
        return editable
    }

    override fun onBindViewHolder(holder: EvaluationQuestionViewHolder, position: Int) {
        questions?.let {
            // Each row also gets the total question count and both the editable and read-only
            // flags.
            holder.bind(it[position], it.size, isEditable(), readOnly)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvaluationQuestionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val inflate = layoutInflater.inflate(R.layout.item_evaluation_question, parent, false)
        return EvaluationQuestionViewHolder(inflate, listener, this, imageClickListener)
    }

    fun setQuestions(questionEvaluationModels: MutableList<QuestionEvaluationModel>) {
        questions = questionEvaluationModels
        notifyDataSetChanged()
        // The count is recomputed right after a new list is set, so the progress display matches
        // it immediately.
        onAnswerChanged()
    }

    fun setEditable(selectHint: Boolean) {
        editable = selectHint
    }

    /**
     * The start time is used only to log how long the count took.
     */
    private class CountAnsweredTask(private val startTime: Long, private val adapter: QuestionsAdapter, private val list: MutableList<QuestionEvaluationModel>) : AsyncTask<MutableList<QuestionEvaluationModel>, Void, Int>() {

        override fun doInBackground(vararg params: MutableList<QuestionEvaluationModel>): Int {
            return countAnswered(params[0])
        }

        override fun onPostExecute(result: Int) {
            super.onPostExecute(result)
            Timber.d("onPostExecute: ${currentTimeMillis() - startTime} ms")
            // Runs on the main thread; the total is the list size, so 4 answered in a 10-item list
            // reports 4 of 10.
            adapter.listener.onProgressUpdated(result, list.size)
        }
    }

    interface Listener {
        fun onProgressUpdated(totalAnswered: Int, totalQuestions: Int)

        fun openEvaluation(evaluationTemplateGuid: String?, evaluationItemGuid: String?)

        fun setFormViews(answerField: TextInputEditText?, evaluationModel: QuestionEvaluationModel?)

    }

}
