package lt.telnolor.tasker.core.ui.factory

import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import javax.inject.Inject
import lt.telnolor.tasker.client.ui.main.task_list.TaskListFragment
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskRecyclerViewModel
import lt.telnolor.tasker.client.ui.task_content.menu.DataNotFilledListener
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.SurveyTracker
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.di.main.MainComponent
import lt.telnolor.tasker.core.fcm.FcmRegistrar
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.main.filter.FilterViewImpl
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.demo.R

/**
 * The main screen: a toolbar whose navigation button slides the task filter sheet open and shut,
 * and the task list below it. The actions of the per-task options sheet arrive here and go to the
 * list's presenter.
 */
abstract class SearchActivity<Component : MainComponent> : BaseActivity<Component>(),
        DataNotFilledListener, SearchFocusListener {

    @Inject
    lateinit var accountant: AccountSession

    @Inject
    lateinit var fcmService: FcmRegistrar

    @Inject
    lateinit var settings: SettingsSingleton

    @Inject
    lateinit var surveyService: SurveyTracker

    lateinit var filterSheetController: FilterSheetController

    /**
     * Looked up by tag on each access, so it is null before the fragment is added and it follows a
     * recreated instance.
     */
    private val taskListFragment: TaskListFragment?
        get() = supportFragmentManager.findFragmentByTag(TaskListFragment.TAG) as TaskListFragment?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        val toolbar = ActivityCompat.requireViewById<Toolbar>(this, R.id.toolbar)
        setSupportActionBar(toolbar)
        val filterView = ActivityCompat.requireViewById<FilterViewImpl>(this, R.id.filterView)
        filterSheetController = FilterSheetController(this, filterView, AccelerateDecelerateInterpolator(),
                this, toolbar, filterView)
        filterView.setNavigationIconListener(filterSheetController)

        // After recreation the fragment manager restores the list fragment, and adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.taskListContainer, TaskListFragment(), TaskListFragment.TAG)
                    .commit()
        }
        // These run on every creation, including after a configuration change.
        fcmService.checkPlayServices(this)
        surveyService.identifyUser()
    }

    override fun onResume() {
        super.onResume()
        // Tracking starts on resume and ends on pause, so each visible stretch is one main-screen
        // period.
        surveyService.trackMainScreen()
    }

    override fun onPause() {
        surveyService.endMainScreen()
        super.onPause()
    }

    override fun onBackPressed() {
        // Back first closes an open filter sheet. Only when the sheet is collapsed does it leave
        // the screen.
        if (filterSheetController.isExpanded) {
            filterSheetController.collapseIfExpanded()
        } else {
            super.onBackPressed()
        }
    }

    override fun onFocusChanged(expanded: Boolean) {
        // While the filter sheet is open it covers the main screen, so that time is not counted as
        // main-screen time.
        if (expanded) {
            surveyService.endMainScreen()
        } else {
            surveyService.trackMainScreen()
        }
    }

    /**
     * A stop that needs more data opens the task card on the section that is missing it.
     */
    override fun submitTaskStop(taskGuid: String, isForced: Boolean, missingFieldSection: SectionKey) {
        Navigator.openTaskContent(this, taskGuid, missingFieldSection)
    }

    /** Downloads the report of the task. */
    fun bindTaskListModel(viewModel: TaskRecyclerViewModel) {
        // These calls do nothing when the list fragment is absent or has no presenter.
        taskListFragment?.presenter?.checkSignatureAndDownload(viewModel)
    }

    /** Opens the navigation route to the task's object. */
    fun updateTaskListModel(viewModel: TaskRecyclerViewModel) {
        taskListFragment?.presenter?.checkLocationAndOpen(viewModel)
    }

    /** Lists the responsible persons of the task. */
    fun showTaskListModel(viewModel: TaskRecyclerViewModel) {
        taskListFragment?.presenter?.showResponsiblePersons(viewModel)
    }

    /** Reassigns the task to other users. */
    fun replaceTaskListModel(viewModel: TaskRecyclerViewModel) {
        // Needs only the task's guid, so it works without the list fragment.
        Navigator.openUserAssign(this, viewModel.guid)
    }

    /** Starts or stops the trip of the task. */
    fun refreshTaskListModel(viewModel: TaskRecyclerViewModel) {
        taskListFragment?.presenter?.openTaskCard(viewModel)
    }
}
