/*
 * Shows one task's work entries in a vertical list, along with an elapsed-time timer, an add
 * button, a progress bar and empty-state texts. The init block injects the presenter first and
 * then wires the list and the add button. Each chip-state update attaches this view to the
 * presenter and starts tracking the task, and clear detaches it again. Between those calls, the
 * presenter drives the screen through the WorkView methods. Item taps and the add button pass the
 * task guid to the presenter, and tab selection switches between the list and the empty state.
 */
package lt.telnolor.tasker.core.ui.work2

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.taskcontent.TaskContentComponent
import javax.inject.Inject
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolder
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.demo.R
import java.util.Locale

class WorkPanelView(
    val taskContentComponent: TaskContentComponent,
    val view: ViewGroup,
    val taskGuid: String,
    mandatory: Boolean
) : PageViewHolder(
    view,
    mandatory
), WorkView,
    View.OnClickListener,
    TabClickListener<WorkViewModel>,
    TabSelectionListener {

    /**
     * Filled by injectWorkPanelView in init; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var workPresenter: WorkTimerPresenter

    private val tag by lazy { WorkPanelView::class.java.simpleName }

    /**
     * Looked up eagerly during construction, so the layout must contain both ids or the assignment
     * to these non-null properties fails.
     */
    private val addButton: Button = view.findViewById(R.id.addButton)
    private val timerView: TextView = view.findViewById(R.id.workTabTimer)

    private val workTabEmptyTextView: TextView by lazy { view.findViewById<TextView>(R.id.emptyTextView) }
    private val workTabEmptySubText: TextView by lazy { view.findViewById<TextView>(R.id.emptySubText) }
    private val recyclerView: RecyclerView by lazy { view.findViewById<RecyclerView>(R.id.recyclerView) }
    private val progressBar: ProgressBar by lazy { view.findViewById<ProgressBar>(R.id.progressBar) }

    /**
     * This view serves as both the item click listener and the tab selection callback.
     */
    private val adapter = WorkAdapter(this, this)

    init {
        taskContentComponent.injectWorkPanelView(this)

        // Touching recyclerView here resolves its lazy lookup, and because this runs after
        // injection, the presenter exists before any listener can fire.
        recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter

        addButton.setOnClickListener(this)
    }

    private fun showList() {
        recyclerView.show()
        workTabEmptyTextView.hide()
        workTabEmptySubText.hide()
    }

    private fun showEmptyState() {
        recyclerView.hide()
        workTabEmptyTextView.show()
        workTabEmptySubText.show()
    }

    override fun onClick(viewModel: WorkViewModel) {
        workPresenter.startWorkIfOwner(taskGuid, viewModel.workGuid)
    }

    override fun onLongClick(viewModel: WorkViewModel): Boolean {
        return false
    }

    override fun setRunning(running: Boolean) {
        if (running) {
            timerView.show()
        } else {
            timerView.hide()
        }
    }

    override fun setLoading(loading: Boolean) {
        // Uses GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showItems(items: List<TaskListItem>) {
        adapter.setItems(items)
    }

    override fun showEmptySubText(@StringRes subTextRes: Int) {
        workTabEmptySubText.setText(subTextRes)
    }

    override fun showMessage(messageRes: Int) {
        snackBarShower.showSnackBar(messageRes)
    }

    override fun setAddEnabled(enabled: Boolean) {
        addButton.isEnabled = enabled
    }

    override fun setAddVisible(visible: Boolean) {
        if (visible) {
            addButton.show()
        } else {
            addButton.hide()
        }
    }

    override fun updateChipState(checked: Boolean) {
        super.updateChipState(checked)
        // Re-attaches this view and restarts tracking on every call, after the base class has
        // applied the new state.
        workPresenter.setView(this)
        workPresenter.startTracking(taskGuid)
    }

    override fun onTabSelected(position: Int) {
        // Position 0 shows the empty texts, and any higher position shows the list; for example,
        // position 2 calls showList.
        if (position > 0) {
            showList()
        } else {
            showEmptyState()
        }
    }

    override fun openJob(taskGuid: String, jobId: Long, name: String?) {
        Navigator.openJobActivity(
            this.view.context, taskGuid, name, jobId
        )
    }

    override fun showElapsed(hours: Long, minutes: Long, seconds: Long) {
        // Zero-pads each part to two digits, so 1, 5, 9 gives 01:05:09; Locale.US keeps the digits
        // ASCII.
        timerView.text = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
    }

    override fun clear() {
        // Passing null detaches the view from the presenter.
        workPresenter.setView(null)
    }

    override fun onClick(view: View?) {
        // Only the add button is handled; a null view or any other id does nothing.
        when (view?.id) {
            R.id.addButton -> {
                workPresenter.openNewWork(taskGuid)
            }

            else -> {

            }
        }
    }
}
