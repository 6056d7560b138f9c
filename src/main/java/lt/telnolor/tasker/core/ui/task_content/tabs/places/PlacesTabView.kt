/*
 * Hosts the places tab page. It wires a PlaceAdapter into the list, sends scan clicks with the
 * task guid to the scanner, and implements PlaceView for PlacesPresenter. updateChipState attaches
 * the presenter and starts loading, and clear detaches it. The adapter reports tab selection back
 * here, which switches between the list and the empty-state texts.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.places

import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.taskcontent.TaskContentComponent
import app.logging.Logger
import javax.inject.Inject
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolder
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.demo.R

class PlacesTabView(
        val taskContentComponent: TaskContentComponent,
        val view: ViewGroup,
        val taskGuid: String,
        required: Boolean) : PageViewHolder(view, required), PlaceView, TabSelectionListener {

    @Inject
    lateinit var presenter: PlacesPresenter

    @Inject
    lateinit var placeScanUseCase: PlaceScanner

    @Inject
    lateinit var logger: Logger

    private val tagName by lazy {
        PlacesTabView::class.java.simpleName
    }

    /**
     * These views are looked up on first access, which happens in init.
     */
    val scanButton: Button by lazy {
        view.findViewById<Button>(R.id.scanButton)
    }

    val emptySubText: TextView by lazy {
        view.findViewById<TextView>(R.id.placesTabEmptySubText)
    }

    val emptyText: TextView by lazy {
        view.findViewById<TextView>(R.id.placesTabEmptyTextView)
    }

    val recyclerView: RecyclerView by lazy {
        view.findViewById<RecyclerView>(R.id.recyclerView)
    }

    val progressBar: ProgressBar by lazy {
        view.findViewById<ProgressBar>(R.id.progressBar)
    }

    /**
     * Built before init runs, with this page passed as the selection listener.
     */
    val adapter = PlaceAdapter(this)

    private fun showEmptyState() {
        recyclerView.hide()
        emptySubText.show()
        emptyText.show()
    }

    private fun showList() {
        recyclerView.show()
        emptySubText.hide()
        emptyText.hide()
    }

    init {
        // Injection must come first, because the lateinit presenter, scanner and logger throw
        // until it assigns them.
        taskContentComponent.injectPlacesTab(this)
        recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        scanButton.setOnClickListener {
            placeScanUseCase.startPlaceScan(taskGuid)
        }
    }

    /**
     * Only replaces the adapter's items; switching between the list and the empty state happens in
     * onTabSelected.
     */
    override fun showPlaces(items: List<TaskListItem>) {
        adapter.setItems(items)
    }

    override fun setLoading(loading: Boolean) {

    }

    /**
     * The message goes into the empty-state subtext, so it is seen only while the empty state is
     * shown.
     */
    override fun showMessage(@StringRes resId: Int) {
        emptySubText.setText(resId)
    }

    override fun setScanButtonVisible(visible: Boolean) {
        when (visible) {
            true -> scanButton.show()
            false -> scanButton.hide()
        }
    }

    override fun setScanEnabled(enabled: Boolean) {
        scanButton.isEnabled = enabled
    }

    override fun clear() {
        presenter.setView(null)
    }

    /**
     * Reattaches and reloads on every call, so each chip update restarts the timer and the
     * queries.
     */
    override fun updateChipState(forced: Boolean) {
        super.updateChipState(forced)
        presenter.setView(this)
        presenter.loadTask(taskGuid)
    }

    override fun onTabSelected(position: Int) {
        // Positions above zero show the list; zero or less shows the empty state with its hint
        // text.
        if (position > 0) {
            showList()
        } else {
            showEmptyState()
        }
    }
}
