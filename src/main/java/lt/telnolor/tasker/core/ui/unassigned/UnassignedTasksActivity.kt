/*
 * Shows the tasks not yet assigned, lets the user pick one and filter the list, and renders what
 * the presenter reports through the UnassignedView callbacks. The presenter gets this view in
 * onResume and loses it in onPause. A refresh broadcast receiver is registered over the same span.
 * Refreshes come from a swipe, from that broadcast or from a new intent, merged into one signal
 * for the presenter. An empty result closes the screen.
 */
package lt.telnolor.tasker.core.ui.unassigned

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import lt.telnolor.tasker.demo.R.id as ViewIds
import app.di.component.AppComponent
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskItem
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskRecyclerViewModel
import lt.telnolor.tasker.core.AppConstants
import lt.telnolor.tasker.core.config.ClientConfiguration
import lt.telnolor.tasker.core.i0.d.unassigned.UnassignedTasksModule
import lt.telnolor.tasker.core.i0.d.unassigned.UnassignedTasksComponent
import lt.telnolor.tasker.core.ui.InputUtils
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.main.task_list.adapter.SmoothScrollLinearLayoutManager
import lt.telnolor.tasker.core.ui.main.task_list.adapter.TaskItemAdapter
import lt.telnolor.tasker.core.ui.main.task_list.adapter.TaskItemListener
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.demo.R

class UnassignedTasksActivity
    : BaseActivity<UnassignedTasksComponent>(), UnassignedView, TaskItemListener, SearchView.OnQueryTextListener {

    // Any broadcast matching REFRESH_ACTION pushes a tick into refreshSubject, which joins the
    // swipe stream in refreshSignal.
    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            refreshSubject.onNext(Unit)
        }
    }

    companion object {
        const val REFRESH_ACTION = "lt.telnolor.tasker.unassigned_task_refresh"
    }

    @Inject
    lateinit var presenter: UnassignedTasksPresenter
    @Inject
    lateinit var config: ClientConfiguration

    override fun showError() {
        showSnackBar(R.string.lbl_task_request_failure)
    }

    // A BehaviorSubject replays its latest value to each new subscriber, so a refresh pushed
    // before the presenter subscribes, for example from onNewIntent, is still delivered when it
    // does.
    val refreshSubject = BehaviorSubject.create<Unit>()

    // Built on first use; the adapter reads the injected config, so it must not be touched before
    // injection has run.
    private val adapterLazy = lazy { TaskItemAdapter(config, this, this) }
    // These lookups need the content view, so their first access has to come after setContentView
    // in onCreate.
    private val searchViewLazy = lazy { findViewById<Toolbar>(ViewIds.toolbar).findViewById<SearchView>(R.id.searchView) }
    private val totalViewLazy = lazy { findViewById<Toolbar>(ViewIds.totalToolbar).findViewById<AppCompatTextView>(R.id.unassignedTasksNumber) }

    private val adapter by adapterLazy
    private val searchView by searchViewLazy
    private val totalView by totalViewLazy

    override fun showTasks(items: List<TaskItem>) {
        logger.debug("showTaskItems", items.toString())
        adapter.updateDataSet(items, false)
    }

    override fun showAssignSuccess() {
        showSnackBar(R.string.lbl_task_request_success)
    }

    override fun refreshSignal(): Observable<Unit> {
        // A refresh could be triggered programatically (refreshSubject) or by the user (swipe)
        return findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
                .refreshes()
                .mergeWith(refreshSubject)
                .doOnNext { logger.debug("subscribePullToRefresh", "subscribePullToRefresh") }
    }

    // An empty result closes the activity rather than showing an empty list.
    override fun showEmptyState() {
        finish()
    }

    override fun setupActivityComponent(appComponent: AppComponent): UnassignedTasksComponent {
        return appComponent
                .buildUnassignedTasksSubcomponent(UnassignedTasksModule(this))
                .also { it.inject(this) }
    }

    override fun onInjectionReady() = Unit

    // Only the provision action does anything on this screen; it hands the chosen task to the
    // presenter.
    override fun onItemClick(viewModel: TaskRecyclerViewModel) = Unit
    override fun onPopUpOpenClick(viewModel: TaskRecyclerViewModel) = Unit
    override fun onFileAttachmentClick(viewModel: TaskRecyclerViewModel) = Unit
    override fun onProvisionClick(viewModel: TaskRecyclerViewModel) {
        presenter.onTaskSelected(viewModel)
    }

    override fun showLoadError() = Unit

    // The count is written as plain text, e.g. 7 becomes "7".
    override fun showTaskCount(count: Int) {
        totalView.text = "$count"
    }

    override fun showClashDialog() {
        showSnackBar(R.string.lbl_task_request_clash)
    }

    // The refresh indicator is written only when its state differs, so setLoading(true) while the
    // spinner already shows leaves it untouched.
    override fun setLoading(shouldShow: Boolean) {
        if (findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing != shouldShow) {
            findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = shouldShow
        }
    }

    override fun getSnackBarView2(): View = findViewById<CoordinatorLayout>(ViewIds.container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unassigned_tasks)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar!!.also { it.setDisplayHomeAsUpEnabled(true) }
        setTitle(R.string.act_unassigned_tasks)

        findViewById<RecyclerView>(ViewIds.recyclerView).also { recyclerView ->
            recyclerView.layoutManager = SmoothScrollLinearLayoutManager(this)
            recyclerView.adapter = adapter
        }

        findViewById<Toolbar>(ViewIds.toolbar).findViewById<SearchView>(R.id.searchView).also { searchView ->
            searchView.setOnQueryTextListener(this)
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refreshSubject.onNext(Unit)
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered on each resume and released in onPause, so refresh broadcasts
        // sent while the screen is paused are not received.
        val intentFilter = IntentFilter()
        intentFilter.addAction(REFRESH_ACTION)
        registerReceiver(refreshReceiver, intentFilter)
        // The query listener and the presenter's view are set here and cleared in onPause, so
        // search events and presenter updates are bound to this activity only while it is resumed.
        searchView.setOnQueryTextListener(this)
        presenter.setView(this)
    }

    override fun onPause() {
        searchView.setOnQueryTextListener(null)
        presenter.setView(null)

        // An exception from unregistering is discarded so that super.onPause still runs.
        try {
            unregisterReceiver(refreshReceiver)
        } catch (e: Exception) {
        }
        super.onPause()
    }

    // Submitting hides the keyboard and then applies the same filtering as typing; returning true
    // tells SearchView the query was handled.
    override fun onQueryTextSubmit(query: String?): Boolean {
        InputUtils.hideKeyboard(this)
        return onQueryTextChange(query)
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Filtering is skipped unless the adapter reports the text as a new filter. Otherwise the
        // text is accent-stripped and lowercased, e.g. "ABC" gives "abc", and filterItems runs
        // with AppConstants.DEBOUNCE_MS.
        if (adapter.hasNewFilter(newText)) {
            val filter = AppUtils.stripAccents(newText).lowercase()
            adapter.setFilter(filter)
            adapter.filterItems(AppConstants.DEBOUNCE_MS)
        }

        return true
    }
}
