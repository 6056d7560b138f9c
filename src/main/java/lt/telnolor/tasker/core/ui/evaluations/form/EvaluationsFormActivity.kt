/*
 * Hosts a screen that lists an evaluation form's questions and shows how many are answered.
 * Navigator reads the task and form guids from the intent. onResume attaches the activity to the
 * injected presenter and loads the form, and onPause detaches it. A result from the remark screen
 * reloads the form from the database. The presenter calls back through the EvaluationFormView
 * methods to set the title, questions, progress and remove menu item, while QuestionsAdapter
 * reports answer counts through its Listener. The presenter's fill model and preselected flag
 * survive recreation through the saved-state bundle.
 */
package lt.telnolor.tasker.core.ui.evaluations.form

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.component.AppComponent
import com.google.android.material.textfield.TextInputEditText
import javax.inject.Inject
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import lt.telnolor.tasker.core.di.evaluations.EvaluationsFormComponent
import lt.telnolor.tasker.core.di.evaluations.EvaluationsFormModule
import lt.telnolor.tasker.core.ui.InputUtils
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.evaluations.form.model.EvaluationFormFillModel
import lt.telnolor.tasker.core.ui.evaluations.form.model.QuestionEvaluationModel
import lt.telnolor.tasker.core.ui.model.RemarkImageViewModel as EvaluationItem
import lt.telnolor.tasker.core.ui.model.ImageClickListener
import lt.telnolor.tasker.demo.R

class EvaluationsFormActivity : BaseActivity<EvaluationsFormComponent>(), EvaluationFormView, QuestionsAdapter.Listener, ImageClickListener {
    /**
     * The view fields are resolved lazily on first access, so they must not be read before
     * setContentView in onCreate.
     */
    private val container: View by lazy { findViewById<View>(R.id.container) }

    private val containerCounter: View by lazy { findViewById<View>(R.id.containerCounter) }

    private val divider: View by lazy { findViewById<View>(R.id.divider) }

    private val progressAnswer: ProgressBar by lazy { findViewById<ProgressBar>(R.id.progressAnswer) }

    private val progressBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.progressBar) }

    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }

    private val saveButton: Button by lazy { findViewById<Button>(R.id.saveButton) }

    private val textQuestionNumber: TextView by lazy { findViewById<TextView>(R.id.textQuestionNumber) }

    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }


    /**
     * Read once from the launching intent and then cached; it decides whether the counter views
     * and save button are shown, whether image clicks open the remark screen, and it is passed to
     * the adapter as its readOnly flag.
     */
    private val requireToFill by lazy {
        Navigator.instance.isDisabled(intent)
    }

    /**
     * Image clicks do nothing unless requireToFill is true; the task guid must be present in the
     * intent or the non-null assertion throws.
     */
    override fun onImageClicked(imageView: ImageView, model: EvaluationItem) {
        if (requireToFill) {
            val taskId = Navigator.instance.getTaskGuid(intent)!!
            Navigator.instance.openRemarkActivityForResult(this, taskId, model.noteGuid, model.evaluationGuid)
        }
    }

    @Inject
    lateinit var presenter: EvaluationFormPresenter

    /**
     * Set by the presenter through setFormViews and read only in onSaveInstanceState to push
     * unsaved typed text into the presenter.
     */
    private var evaluationModel: QuestionEvaluationModel? = null;

    private var answerField: TextInputEditText? = null

    private val keyEvaluationFormModel: String = "KEY_EVALUATION_FORM_MODEL"
    private val keyRequireToFill: String = "KEY_REQUIRE_TO_FILL"

    /**
     * Remembers the requested visibility of the remove item, because the presenter may call
     * setRequiredIndicator before the options menu exists.
     */
    private var removeVisible: Boolean = false

    private val adapter: QuestionsAdapter by lazy { QuestionsAdapter(this, requireToFill, this) }

    /**
     * Null until onCreateOptionsMenu runs.
     */
    private var removeItem: MenuItem? = null

    override fun setupActivityComponent(appComponent: AppComponent): EvaluationsFormComponent {
        val activityComponent: EvaluationsFormComponent = appComponent.buildEvaluationsFormSubcomponent(EvaluationsFormModule(this))
        activityComponent.inject(this)
        return activityComponent
    }

    override fun setFormViews(answerField: TextInputEditText?, evaluationModel: QuestionEvaluationModel?) {
        this.answerField = answerField
        this.evaluationModel = evaluationModel
    }

    override fun onProgressUpdated(answeredCount: Int, allCount: Int) {
        showAnswerCount(answeredCount, allCount)
    }

    override fun showProgress(y: Boolean) {
        if (y) {
            progressBar.show()
        } else {
            progressBar.hide()
        }
    }

    override fun getSnackBarView2(): View {
        return container
    }

    override fun close() {
        finishAfterTransition()
    }

    override fun setRequiredIndicator(required: Boolean) {
        // The safe call makes this a no-op on the menu before it is inflated; onCreateOptionsMenu
        // re-applies the stored value.
        this.removeVisible = required
        removeItem?.isVisible = required
    }

    override fun openEvaluation(evaluationTemplateGuid: String?, evaluationGuid: String?) {
        val taskId = Navigator.instance.getTaskGuid(intent)!!
        Navigator.instance.openRemarkActivityForResult(this, taskId, evaluationGuid, evaluationTemplateGuid)
    }

    override fun showAnswerCount(answered: Int, all: Int) {
        // Max is set before progress because a ProgressBar clamps progress to its current max;
        // with 3 answered of 10, setting progress first against a smaller old max would cut it
        // short.
        progressAnswer.max = all
        progressAnswer.progress = answered
        textQuestionNumber.text = getString(R.string.lbl_questions_count_of, answered, all)
    }

    override fun setTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning activity result, whatever its request or result code, reloads the form
        // through loadFromDB with the final flag set to true; missing guids or a missing required
        // flag throw here.
        val taskGuid = Navigator.instance.getTaskGuid(intent)
        val formGuid = Navigator.instance.getEvaluationFormGuid(intent)
        presenter.loadFromDB(taskGuid!!, formGuid!!, Navigator.instance.isRequiredToFill(intent)!!, requireToFill, true)
    }

    /**
     * Super is not called, so back does not finish the activity by itself; it goes to the
     * presenter's clearAnswers, the same path used by the save button and the home arrow.
     */
    override fun onBackPressed() {
        presenter.clearAnswers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_form_evaluation)
        setSupportActionBar(toolbar)

        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        saveButton.setOnClickListener { presenter.clearAnswers() }

        // The answer counter, progress bar, divider and save button are shown only when
        // requireToFill is true.
        if (requireToFill) {
            containerCounter.show()
            progressAnswer.show()
            divider.show()
            saveButton.show()
        } else {
            containerCounter.hide()
            progressAnswer.hide()
            divider.hide()
            saveButton.hide()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The remove item is captured so later setRequiredIndicator calls can toggle it, and its
        // remembered visibility is applied right away.
        menuInflater.inflate(R.menu.menu_remove_item, menu)
        removeItem = menu.findItem(R.id.remove)
        setRequiredIndicator(removeVisible)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The keyboard is hidden only when the activity is really finishing, not when it is
        // destroyed for recreation.
        if (isFinishing) {
            InputUtils.hideKeyboard(this)
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                presenter.clearAnswers()
                return true
            }
            R.id.remove -> {
                presenter.deleteEvaluation()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // The view is detached while paused so presenter callbacks do not reach a paused activity;
        // onResume attaches it again.
        presenter.setView(null)
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Android calls this before onResume, so the restored fill model and flag are in the
        // presenter before loadForm runs.
        presenter.fillModel = savedInstanceState.getParcelable<EvaluationFormFillModel>(keyEvaluationFormModel)
        presenter.preselected = savedInstanceState.getBoolean(keyRequireToFill)
    }

    override fun onResume() {
        super.onResume()
        // The view is attached before loading so the presenter can deliver its results to this
        // activity.
        presenter.setView(this)

        val taskGuid = Navigator.instance.getTaskGuid(intent)
        val formGuid = Navigator.instance.getEvaluationFormGuid(intent)
        presenter.loadForm(taskGuid!!, formGuid!!, Navigator.instance.isRequiredToFill(intent)!!, requireToFill)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Text still in the tracked answer field is applied to the presenter first, so the
        // parcelled fill model includes it.
        answerField?.text?.let {
            presenter.applyCustomAnswer(it.toString(), evaluationModel)
        }
        outState.putParcelable(keyEvaluationFormModel, presenter.fillModel)
        outState.putBoolean(keyRequireToFill, presenter.preselected)
    }

    override fun showQuestions(questionEvaluations: MutableList<QuestionEvaluationModel>) {
        adapter.setQuestions(questionEvaluations)
    }

    override fun setAutoSelected(selectHint: Boolean) {
        // The adapter does not rebind on this change, so only rows bound afterwards see the new
        // value.
        adapter.setEditable(selectHint)
    }

    fun onFormUpdated() {
        // Nothing to do here.
    }

}
