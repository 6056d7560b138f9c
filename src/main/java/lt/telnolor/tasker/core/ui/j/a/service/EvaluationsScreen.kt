/*
 * Page that lists a task's evaluation forms. At construction it gets its presenter injected and
 * wires the list and the add button. The presenter is attached and loading starts in
 * updateChipState, and clear detaches it again. The presenter then drives the page through the
 * EvaluationsView methods, while row clicks and deletes flow back to it with taskGuid. The add
 * button and the form opening go through Navigator.
 */
package lt.telnolor.tasker.core.ui.j.a.service

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.taskcontent.TaskContentComponent
import javax.inject.Inject
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolder
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.demo.R

class EvaluationsScreen(
        val taskContentComponent: TaskContentComponent,
        val view: ViewGroup,
        val taskGuid: String,
        required: Boolean
) : PageViewHolder(view, required), EvaluationsView, View.OnClickListener, TabSelectionListener,
        EvaluationViewHolder.DeleteListener {

    /**
     * Set by injectEvaluationsScreen in init; any access before that throws.
     */
    @Inject
    lateinit var evaluationsPresenter: TaskFormsPresenter

    private val addButton: Button = view.findViewById(R.id.addButton)

    private val emptyTextView: TextView by lazy { view.findViewById<TextView>(R.id.emptyTextView) }

    private val emptySubText: TextView by lazy { view.findViewById<TextView>(R.id.emptySubText) }

    private val recyclerView: RecyclerView by lazy { view.findViewById<RecyclerView>(R.id.recyclerView) }

    private val progressBar: ProgressBar by lazy { view.findViewById<ProgressBar>(R.id.progressBar) }

    /**
     * Created in a property initializer, so it exists before the init block runs. The screen
     * serves as both the row listener and the selection callback.
     */
    private val adapter = EvaluationsAdapter(this, this)

    /**
     * Injection runs first, so the presenter is in place before anything can call it.
     */
    init {
        taskContentComponent.injectEvaluationsScreen(this)

        recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter

        addButton.setOnClickListener(this)
    }

    private fun showContent() {
        recyclerView.show()
        emptyTextView.hide()
        emptySubText.hide()
    }

    private fun showEmptyState() {
        recyclerView.hide()
        emptyTextView.show()
        emptySubText.show()
    }

    override fun onDelete(evaluationsFormsViewModel: EvaluationsFormsViewModel) {
        evaluationsPresenter.deleteEvaluation(taskGuid, evaluationsFormsViewModel.evaluationsFormGuid)
    }

    override fun setProgressVisible(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * An empty list is still handed to the adapter, so rows from an earlier load are removed as
     * well.
     */
    override fun showItems(items: List<TaskListItem>) {
        if (items.isEmpty()) {
            showEmptyState()
        } else {
            showContent()
        }

        adapter.setItems(items)
    }

    /**
     * Changes only the sub text; visibility is left to showItems and onTabSelected.
     */
    override fun showEmptyMessage(message: Int) {
        emptySubText.setText(message)
    }

    /**
     * The message is a string resource id passed to the inherited snackBarShower.
     */
    override fun showMessage(message: Int) {
        snackBarShower.showSnackBar(message)
    }

    override fun setAddEnabled(enabled: Boolean) {
        addButton.isEnabled = enabled
    }

    override fun setAddVisible(visible: Boolean) {
        if(visible) addButton.show() else addButton.hide()
    }

    /**
     * Every chip state change reattaches the presenter and restarts loading with the new required
     * flag.
     */
    override fun updateChipState(required: Boolean) {
        super.updateChipState(required)

        evaluationsPresenter.setView(this)
        evaluationsPresenter.startLoading(taskGuid, required)
    }

    /**
     * Position 0 shows the empty state whatever items are loaded; any higher position shows the
     * list.
     */
    override fun onTabSelected(position: Int) {
        if (position > 0) {
            showContent()
        } else {
            showEmptyState()
        }
    }

    /**
     * The fourth Navigator argument gets the inverse of isViewMode, so view mode true passes
     * false.
     */
    override fun openEvaluationForm(taskGuid: String, evaluationsFormGuid: String, isViewMode: Boolean) {
        Navigator.openEvaluationsForm(view.context, taskGuid, evaluationsFormGuid, !isViewMode, true)
    }

    /**
     * The row's isActive flag is passed as the presenter's third argument.
     */
    override fun onClick(viewModel: EvaluationsFormsViewModel) {
        evaluationsPresenter.openEvaluationsForm(taskGuid, viewModel.evaluationsFormGuid, viewModel.isActive)
    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    override fun onLongClick(viewModel: EvaluationsFormsViewModel): Boolean {
        return false
    }

    /**
     * Detaching after the base cleanup stops the presenter from calling back into a cleared page.
     */
    override fun clear() {
        super.clear()

        evaluationsPresenter.setView(null)
    }

    /**
     * Only addButton is registered in init; a null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.addButton -> {
                Navigator.openEvaluation(this.view.context, taskGuid)
            }
        }
    }
}
