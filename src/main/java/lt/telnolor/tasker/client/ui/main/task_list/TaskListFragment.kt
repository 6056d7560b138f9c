/*
 * Hosts the main screen's task list and serves as the view for two presenters: TaskListPresenter
 * drives the rows through the TaskListView callbacks, and TaskHeaderPresenter drives a banner row
 * through HeaderView. Injection happens when the base fragment asks for the subcomponent.
 * onCreateView then finds the views and wires the adapter. onResume hands the fragment to both
 * presenters, and onPause takes it back with null and cancels the pending load. Row taps, top-bar
 * buttons and swipe-to-refresh each end in a presenter call, a Navigator screen or a sync start.
 */
package lt.telnolor.tasker.client.ui.main.task_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.main.MainComponent
import app.di.main.sync.TaskListModule
import app.di.main.sync.TaskListSubcomponent
import butterknife.ButterKnife
import butterknife.Unbinder
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import javax.inject.Inject
import lt.telnolor.tasker.client.ui.main.MainActivity
import lt.telnolor.tasker.client.ui.main.menu.MainMenuBottomSheet
import lt.telnolor.tasker.client.ui.main.menu.TaskOptionMenuFragment
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskRecyclerViewModel
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.config.ClientConfiguration
import lt.telnolor.tasker.core.database2.exceptions.NoDataException
import lt.telnolor.tasker.core.sync2.SyncStarter
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.activity.info.InfoType
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.base.BaseFragment
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.scan.ScannerRequest
import lt.telnolor.tasker.core.ui.commons.scan.ScannerType
import lt.telnolor.tasker.core.ui.main.task_list.adapter.ExpandableHeaderItem
import lt.telnolor.tasker.core.ui.main.task_list.adapter.TaskItemAdapter
import lt.telnolor.tasker.core.ui.main.task_list.adapter.TaskItemListener
import lt.telnolor.tasker.core.ui.main.task_list.header.AdapterInformationHeader
import lt.telnolor.tasker.core.ui.main.task_list.header.HeaderView
import lt.telnolor.tasker.core.ui.main.task_list.header.TaskHeaderPresenter
import lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel.HeaderViewModel
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.demo.R

/**
 * The task list of the main screen: tasks grouped by day under expandable headers, with the
 * buttons of its top bar (menu, notifications, refresh, scan) and a banner row on top (update,
 * location, NFC, storage, trip). Row actions go to the presenter.
 */
class TaskListFragment : BaseFragment<MainComponent, TaskListSubcomponent, MainActivity>(),
        TaskListView, TaskItemListener, HeaderView {

    companion object {
        const val TAG = "TaskListFragment"

        /** Request code of the code scan started from the top bar. */
        const val SCAN_REQUEST_CODE = 4300
    }

    /**
     * Set by injectTaskList during setupFragmentComponent. This is lateinit, so reading it before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: TaskListPresenter

    @Inject
    lateinit var headerPresenter: TaskHeaderPresenter

    @Inject
    lateinit var config: ClientConfiguration

    /**
     * Injected rather than read from the fragment's activity, and used only to show snack bars.
     */
    @Inject
    lateinit var mainActivity: MainActivity

    /**
     * All these views are assigned in onCreateView. Because they are lateinit, any access before
     * that call throws.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyView: View
    private lateinit var titleTextView: TextView
    private lateinit var adapter: TaskItemAdapter
    /**
     * Null until the first banner model arrives, and null again after refresh() or onDestroyView.
     * setViewModel creates it on demand against the current adapter.
     */
    private var header: AdapterInformationHeader? = null
    private var unbinder: Unbinder? = null

    override fun setupFragmentComponent(component: MainComponent): TaskListSubcomponent {
        // Builds the subcomponent with a module that holds this fragment. It injects the @Inject
        // fields before the subcomponent is returned to the base class.
        return component.createTaskListSubcomponent(TaskListModule(this))
                .apply { injectTaskList(this@TaskListFragment) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_task_list, container, false)
        // ButterKnife binds any annotated members to the inflated view. The unbinder is kept so
        // that onDestroyView can release those bindings.
        unbinder = ButterKnife.bind(this, view)
        // requireViewById throws instead of returning null when the layout lacks the id. A layout
        // change therefore fails here and not at first use.
        recyclerView = ViewCompat.requireViewById(view, R.id.recyclerView)
        swipeRefreshLayout = ViewCompat.requireViewById(view, R.id.swipeRefreshLayout)
        progressBar = ViewCompat.requireViewById(view, R.id.progressBar)
        emptyView = ViewCompat.requireViewById(view, R.id.emptyView)
        titleTextView = ViewCompat.requireViewById(view, R.id.titleTextView)

        // The adapter is created anew for every view, so a recreated view shows an empty list
        // until the presenter delivers tasks again.
        adapter = TaskItemAdapter(config, this, this)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // A pull to refresh starts a sync through refreshTasks, which also stops the spinner at
        // once.
        swipeRefreshLayout.setOnRefreshListener { refreshTasks() }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Attaching in onResume rather than onCreateView pairs with the detach in onPause. The
        // presenters then hold this fragment only while it is resumed.
        presenter.setView(this)
        headerPresenter.setView(this)
        // The banners wait for a location request state; none is pending on opening.
        headerPresenter.setLocationWanted(false)
    }

    override fun onPause() {
        // Detaches in the reverse order of onResume. The list load is cancelled before
        // super.onPause runs.
        headerPresenter.setView(null)
        presenter.setView(null)
        presenter.disposeLoad()
        super.onPause()
    }

    override fun onDestroyView() {
        // The old header is tied to the old adapter, so it is unregistered and dropped. The first
        // setViewModel after the view is recreated then builds a new one.
        header?.unregister()
        header = null
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    fun onClickMenuImageButton() {
        // Shown with the child fragment manager, so the sheet belongs to this fragment rather than
        // to the activity.
        MainMenuBottomSheet.show(childFragmentManager)
    }

    fun onClickNotificationsImageButton() {
        Navigator.openNotifications(requireContext())
    }

    fun onClickRefreshImageButton() {
        refreshTasks()
    }

    fun onClickBarcodeImageButton() {
        // Passes this fragment and SCAN_REQUEST_CODE, so the scan result can be matched to this
        // request.
        Navigator.openBarcodeScannerFromFragment(this, ScannerRequest(ScannerType.FILLCODE), SCAN_REQUEST_CODE)
    }

    // Row actions.

    override fun onFileAttachmentClick(viewModel: TaskRecyclerViewModel) {
        // The row callbacks only forward the row's view model to the presenter. The fragment keeps
        // no row state of its own.
        presenter.checkSignatureAndDownload(viewModel)
    }

    override fun onItemClick(viewModel: TaskRecyclerViewModel) {
        presenter.updateTaskState(viewModel)
    }

    override fun onProvisionClick(viewModel: TaskRecyclerViewModel) {
        presenter.performTaskAction(false, viewModel)
    }

    override fun onPopUpOpenClick(viewModel: TaskRecyclerViewModel) {
        val sheet = TaskOptionMenuFragment()
        // The row goes into the arguments under KEY_VALUE. putSerializable requires
        // TaskRecyclerViewModel to be Serializable, and the arguments survive recreation of the
        // sheet.
        sheet.arguments = Bundle().apply { putSerializable("KEY_VALUE", viewModel) }
        sheet.show(childFragmentManager, TaskOptionMenuFragment.TAG)
    }

    // TaskListView.

    override fun showTaskList(items: List<ExpandableHeaderItem>) {
        // An empty list shows the empty view, and any other list hides it. The other empty-state
        // callbacks only ever show it, so this method is the only one that hides it again.
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        // A fresh ArrayList of the adapter's item type is built from the items. The true flag asks
        // FlexibleAdapter to animate the change.
        adapter.updateDataSet(ArrayList<AbstractFlexibleItem<*>>(items), true)
    }

    override fun showTaskEditor(task: TaskRecyclerViewModel) {
        Navigator.openCreateTaskActivity(requireActivity(), task.guid)
    }

    override fun showEmptyState() {
        emptyView.visibility = View.VISIBLE
    }

    override fun showMessage(whereClause: WhereClause) {
        // Opens the responsible-person info list in info mode with no preselection, restricted by
        // the presenter's where clause.
        Navigator.openInfoListFromFragment(this,
                InfoSetup(InfoType.RESPONSIBLE_PERSONS, SelectionMode.INFO, arrayListOf(), whereClause))
    }

    override fun updateTaskField(task: TaskRecyclerViewModel, field: String) {
        adapter.notifyDataSetChanged()
    }

    override fun showTaskStarted(task: TaskRecyclerViewModel) {
        // A null task title becomes an empty string inside the formatted message. The same applies
        // in showTaskFinished.
        mainActivity.showSnackBar(getString(R.string.msg_task_started, task.taskTitle ?: ""))
    }

    override fun showTaskFinished(task: TaskRecyclerViewModel) {
        mainActivity.showSnackBar(getString(R.string.msg_task_finished, task.taskTitle ?: ""))
    }

    /** A running task's action: its stop sheet, as on the task card; the title is the task's guid. */
    override fun showTitle(title: String) {
        Navigator.openTaskDialog(requireActivity().supportFragmentManager, title)
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun showRefreshing() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideRefreshing() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun setRefreshing(refreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun showTaskDeleted(taskRecyclerViewModel: TaskRecyclerViewModel) {
        mainActivity.showSnackBar(R.string.msg_task_deleted)
    }

    override fun clearTasks() {
        // Removes every row, including the banner row if the adapter holds one in its data.
        adapter.clear()
    }

    override fun updateTaskProgress(taskGuid: String, sectionKey: SectionKey) {
        // Opens the task content at the given section. No row in this list is changed.
        Navigator.openTaskContent(requireContext(), taskGuid, sectionKey)
    }

    override fun showEmptyView() {
        emptyView.visibility = View.VISIBLE
    }

    override fun showTaskDetails(task: TaskRecyclerViewModel) {
        // Opens the same screen as updateTaskProgress, but always with SectionKey.UNKNOWN.
        Navigator.openTaskContent(requireContext(), task.guid, SectionKey.UNKNOWN)
    }

    override fun showNoTasks() {
        emptyView.visibility = View.VISIBLE
    }

    /** The unsigned task's sign screen; the message is the task's guid. */
    override fun showTaskError(message: String) {
        Navigator.openSign(requireContext(), message)
    }

    /** The finished task's summary; the message is the task's guid. */
    override fun showTaskMessage(message: String) {
        Navigator.openTaskSummary(requireActivity(), message)
    }

    override fun showNoDataError(exception: NoDataException) {
        // Shows the exception's own message when it has one, and the generic no-data text
        // otherwise.
        mainActivity.showSnackBar(exception.message ?: getString(R.string.err_no_data))
    }

    override fun showConfirmation(title: String, message: String) {
        // The OK button has a null listener, so pressing it only dismisses the dialog.
        AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    // HeaderView: the banner is the list's first row, added with the first banner.

    override val viewModel: HeaderViewModel?
        get() = header?.viewModel

    /**
     * Example: the first model that differs from the current one creates an
     * AdapterInformationHeader on the adapter and stores it. Later models reuse that header. After
     * refresh() has cleared it, the next model creates a fresh one.
     */
    override fun setViewModel(viewModel: HeaderViewModel) {
        // An equal banner (the models define equality) is no change, so the row is not redrawn.
        if (viewModel == header?.viewModel) return
        (header ?: AdapterInformationHeader(adapter).also { header = it }).updateViewModel(viewModel)
    }

    /**
     * The presenter asks for this when no banner applies (an empty header) or after a banner's
     * action changed what applies: the row goes and the presenter builds the banner again.
     */
    override fun refresh() {
        // When no banner is shown there is nothing to remove, and the location flag is left as it
        // was.
        val shown = header ?: return
        shown.unregister()
        header = null
        // Resets the location state the same way onResume does.
        headerPresenter.setLocationWanted(false)
    }

    override fun refreshTasks() {
        // The spinner is turned off right after the sync starts, so it does not track how long the
        // sync runs.
        SyncStarter(requireContext()).startSync()
        swipeRefreshLayout.isRefreshing = false
    }
}
