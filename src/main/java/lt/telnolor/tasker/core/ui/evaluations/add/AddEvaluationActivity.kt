/*
 * Screen that lists a task's evaluation forms and lets the user pick one. The activity receives
 * its presenter from an injected subcomponent and shows the forms in a vertical RecyclerView fed
 * by FormAdapter. It attaches itself to the presenter in onResume and detaches in onPause, and it
 * reloads the forms on every resume using the task GUID from the launch intent. The presenter
 * drives the screen through the AddEvaluationView methods. A row tap goes to onFormSelected and
 * then to saveForm, which closes the screen once the save succeeds.
 */
package lt.telnolor.tasker.core.ui.evaluations.add

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.component.AppComponent
import lt.telnolor.tasker.demo.R as ViewIds
import javax.inject.Inject
import lt.telnolor.tasker.core.di.evaluations.AddEvaluationComponent
import lt.telnolor.tasker.core.di.evaluations.AddEvaluationModule
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.demo.R

class AddEvaluationActivity: BaseActivity<AddEvaluationComponent>(), FormViewHolder.OnFormClickListener, AddEvaluationView {

    @Inject
    lateinit var presenter: AddEvaluationPresenter
    /**
     * The adapter is built when the activity is constructed, with this activity as its
     * OnFormClickListener, so row taps come back to onFormSelected.
     */
    private val adapter = FormAdapter(this)

    override fun setupActivityComponent(appComponent: AppComponent): AddEvaluationComponent {
        // The module is given this activity, and inject fills the lateinit presenter; reading the
        // presenter before this runs throws UninitializedPropertyAccessException.
        val component = appComponent.buildAddEvaluationSubcomponent(AddEvaluationModule(this))
        component.inject(this)
        return component
    }

    override fun getSnackBarView2(): View {
        return findViewById<ConstraintLayout>(ViewIds.id.container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluation)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.id.toolbar))

        // Vertical and not reversed, so forms appear top to bottom in the order the presenter
        // delivers them.
        findViewById<RecyclerView>(ViewIds.id.recyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.id.recyclerView).adapter = adapter

        supportActionBar?.title = getString(R.string.act_add_evaluation)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Replaces the default Up arrow with a close icon.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
    }

    override fun onInjectionReady() {}

    override fun onPause() {
        // With the view cleared, results that arrive while paused reach only the presenter's
        // null-safe view calls and do not touch the paused activity.
        presenter.setView(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.setView(this)
        val intent = intent
        // The !! throws if the launch intent has no task GUID. Forms reload on every resume, so
        // returning to this screen refreshes each form's filled state.
        val taskGuid = Navigator.instance.getTaskGuid(intent)!!
        presenter.loadForms(taskGuid)
    }

    override fun showLoading() {
        findViewById<ProgressBar>(ViewIds.id.progressBar).visibility = View.VISIBLE
    }

    override fun onFormSelected(formViewModel: FormViewModel) {
        // The GUID is read again from the same intent rather than stored from onResume.
        val taskGuid = Navigator.instance.getTaskGuid(intent)!!
        presenter.saveForm(formViewModel, taskGuid)
    }

    override fun showForms(items: List<FormViewModel>) {
        adapter.setItems(items)
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(ViewIds.id.progressBar).visibility = View.GONE
    }

    override fun close() {
        finish()
    }
}
