/*
 * Drives the route history page as the view for RouteHistoryPresenter, and also takes route row
 * clicks and tab selection from its own adapter. Construction injects the presenter and attaches a
 * vertical list. Then updateChipState wires the add button, attaches this view and starts loading
 * for taskGuid, and clear detaches it by passing null. Presenter callbacks switch progress, list
 * items, empty text and the add button. Row clicks go through the presenter, while the add button
 * calls Navigator.openMapsRoute directly.
 */
package lt.telnolor.tasker.core.ui.routehistory

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import app.di.taskcontent.TaskContentComponent
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolder
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.demo.R

class RouteTabsController(
        val taskContentComponent: TaskContentComponent,
        val view: ViewGroup,
        val taskGuid: String,
        required: Boolean) : PageViewHolder(view, required), RouteTabsView, View.OnClickListener, TabClickListener<RouteHistoryItem>, TabSelectionListener {

    private val tag by lazy {
        RouteTabsController::class.java.simpleName
    }

    @Inject
    lateinit var routePresenter: RouteHistoryPresenter

    private val addButton: Button = view.findViewById(R.id.addButton)!!

    private val routeTabEmptyTextView: TextView by lazy {
        view.findViewById<TextView>(R.id.emptyTextView)!!
    }

    private val routeTabEmptySubText: TextView by lazy {
        view.findViewById<TextView>(R.id.emptySubText)!!
    }

    private val recyclerView: RecyclerView by lazy {
        view.findViewById<RecyclerView>(R.id.recyclerView)!!
    }

    private val progressBar: ProgressBar by lazy {
        view.findViewById<ProgressBar>(R.id.progressBar)!!
    }

    /**
     * This is passed twice, as row click listener and as tab selection listener, and it is
     * declared before init so the adapter already exists when init attaches it.
     */
    private val routeAdapter = RouteTabsAdapter(this, this)
    override fun onTabSelected(position: Int) {
        // Position 0 gives the empty state and any later position gives the list; a negative
        // position also falls to the empty state.
        if (position > 0) {
            showRouteList()
        } else {
            showEmptyState()
        }
    }

    init {
        // Injection comes first so routePresenter is set before any click or chip update uses it;
        // the recyclerView access on the next line is what first resolves that lazy lookup.
        taskContentComponent.injectRouteTabsController(this)
        recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = routeAdapter
    }

    private fun showRouteList() {
        recyclerView.show()
        routeTabEmptyTextView.hide()
        routeTabEmptySubText.hide()
    }

    private fun showEmptyState() {

        recyclerView.hide()
        routeTabEmptyTextView.show()
        routeTabEmptySubText.show()
    }

    override fun onClick(viewModel: RouteHistoryItem) {
        routePresenter.openTaskRoute(taskGuid, viewModel.routeGuid)
    }

    override fun onLongClick(viewModel: RouteHistoryItem): Boolean {
        return false
    }

    override fun setProgressVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.visibility = when(visible){
            true ->
                View.VISIBLE
            else ->
                View.GONE
        }
    }

    override fun showItems(items: List<TaskListItem>) {
        routeAdapter.setItems(items)
    }

    override fun showEmptyText(textRes: Int) {
        // Only the sub-text is set; routeTabEmptyTextView is left as it is.
        routeTabEmptySubText.setText(textRes)
    }

    override fun showMessage(messageRes: Int) {
        snackBarShower.showSnackBar(messageRes)
    }

    override fun setAddEnabled(enabled: Boolean) {
        addButton.isEnabled = enabled
    }

    override fun setAddVisible(visible: Boolean) {
        when {
            visible ->
                addButton.show()
            else ->
                addButton.hide()
        }
    }

    override fun openRoute(taskGuid: String, routeGuid: String) {
        Navigator.instance.openMapsRoute(this.view.context, taskGuid, routeGuid)
    }

    /**
     * Each call sets the listener, attaches this view and starts a new load, so repeated calls
     * repeat the load.
     */
    override fun updateChipState(checked: Boolean) {
        super.updateChipState(checked)
        addButton.setOnClickListener(this)
        routePresenter.setView(this)
        routePresenter.startLoading(taskGuid)
    }

    override fun clear() {
        super.clear()
        // Passes null as the view, undoing the setView(this) made in updateChipState.
        routePresenter.setView(null)
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.addButton ->{
                // A null route guid is passed here, unlike openRoute, whose routeGuid is non-null.
                Navigator.instance.openMapsRoute(this.view.context, taskGuid, null)
            }
        }
    }
}
