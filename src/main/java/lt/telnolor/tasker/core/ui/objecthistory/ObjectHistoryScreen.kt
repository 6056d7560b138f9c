/*
 * Shows a task's object history as a tab page that is also the HistoryPresenter's view and the
 * adapter's click and tab-selection listener. updateChipState attaches this screen and asks the
 * presenter to open the history for taskGuid; clear detaches it. A row tap is routed through the
 * presenter's ownership check, and openObject logs an analytics action and then opens the item's
 * summary URL through AppUtils.openUrl.
 */
package lt.telnolor.tasker.core.ui.objecthistory

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import app.di.taskcontent.TaskContentComponent
import app.logging.Logger
import lt.telnolor.tasker.core.analytics.actions.ActionLogger
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolder
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.demo.R

class ObjectHistoryScreen(val taskContentComponent: TaskContentComponent, val view: ViewGroup, val taskGuid: String, isMandatory: Boolean) : PageViewHolder(view, isMandatory), ObjectHistoryView, TabClickListener<ObjectHistoryItem>, TabSelectionListener {

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var presenter: HistoryPresenter

    @Inject
    lateinit var analytics: ActionLogger

    val emptyTextView: TextView by lazy { view.findViewById<TextView>(R.id.emptyTextView) }
    val recyclerView: RecyclerView by lazy { view.findViewById<RecyclerView>(R.id.recyclerView) }
    val progressBar: ProgressBar by lazy { view.findViewById<ProgressBar>(R.id.progressBar) }

    /**
     * Lazy, so it is first built in init, after injection, with this screen as both listeners.
     */
    val adapter: ObjectHistoryAdapter by lazy { ObjectHistoryAdapter(this, this) }

    init {
        taskContentComponent.injectObjectHistoryScreen(this)
        recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    private fun showEmptyState() {

        hide(recyclerView)
        show(emptyTextView)
    }

    private fun showListState() {
        show(recyclerView)
        hide(emptyTextView)
    }

    override fun showNoInternet() {
        show(emptyTextView)
        // Only the empty text is shown and the list's visibility is left as it was; the error text
        // stays until onTabSelected with a positive position restores the empty label.
        emptyTextView.text = view.resources.getString(R.string.error_no_internet)
    }

    override fun onClick(viewModel: ObjectHistoryItem) {
        presenter.checkOwnership(taskGuid, viewModel)
    }

    override fun openObject(viewModel: ObjectHistoryItem) {
        // Items without a summaryUrl are ignored, and no analytics action is logged for them.
        val link = viewModel.summaryUrl ?: return
        analytics.logActionRes(R.string.gas_open_object_history)
        AppUtils.openUrl(view.context, link)
    }

     override fun showProgress(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

     override fun showItems(items: List<TaskListItem>) {
         adapter.setItems(items)
    }

    override fun updateChipState(isRequired: Boolean) {
        super.updateChipState(isRequired)
        presenter.setView(this)
        presenter.openHistory(taskGuid)
    }

    override fun clear() {
        // Undoes the setView call made in updateChipState.
        presenter.setView(null)
    }

    override fun onTabSelected(position: Int) {
        // Above zero the empty label is reset first, replacing any no-internet text, then the list
        // is shown; zero or below shows the empty text without resetting it.
        if (position > 0) {
            emptyTextView.text = view.resources.getString(R.string.lbl_tab_page_object_history_empty)
            showListState()
        } else {
            showEmptyState()
        }
    }

    override fun onLongClick(viewModel: ObjectHistoryItem): Boolean {
        return false
    }
}
