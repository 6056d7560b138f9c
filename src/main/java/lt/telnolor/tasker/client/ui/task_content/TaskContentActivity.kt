/*
 * Shows one task, picked by the guid in the launch intent, as a tabbed ViewPager2 screen with a
 * floating button that asks the presenter to subscribe the task. TaskContentPresenter is attached
 * in onResume and detached in onPause, and it drives the screen back through the TaskContentView
 * callbacks such as showTabs, setTaskStatus and showTaskCode. Results from other screens (file
 * picking, place scanning, equipment selection) and NFC intents are sent to injected use cases,
 * and their outcomes are shown as snackbars or dialogs. The selected tab and the adapter's tab
 * positions are saved to the instance state and restored in onCreate, where the restored tab waits
 * in tabType until showTabs can select it.
 */
package lt.telnolor.tasker.client.ui.task_content

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import app.di.taskcontent.TaskContentActivityModule
import app.di.taskcontent.TaskContentComponent
import app.di.component.AppComponent
import app.tasker.inject.domain.usecase.TaskUseCase

import butterknife.ButterKnife
import butterknife.OnClick

import io.reactivex.Observable

import java.util.LinkedList

import javax.inject.Inject

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout

import lt.telnolor.tasker.client.ui.main.menu.MenuDialog
import lt.telnolor.tasker.client.ui.task_content.menu.DataNotFilledListener
import lt.telnolor.tasker.client.ui.task_content.tabs.TaskTabContent
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.android.NetworkUtils
import lt.telnolor.tasker.core.repository.FileRepository
import lt.telnolor.tasker.core.di.taskcontent.TaskContentModule
import lt.telnolor.tasker.core.models.ObjectType
import lt.telnolor.tasker.core.models.PlaceRecordEntity
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.models.equipments.EquipmentAction
import lt.telnolor.tasker.core.models.file.FileEntity
import lt.telnolor.tasker.core.nfc.NfcController
import lt.telnolor.tasker.core.sync2.SyncStarter
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.base.showTaskAlreadyStarted
import lt.telnolor.tasker.core.ui.commons.dialogs.ResultListener
import lt.telnolor.tasker.core.ui.commons.hide as hideView
import lt.telnolor.tasker.core.ui.commons.scan.ExtraKeys
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.show as showView
import lt.telnolor.tasker.core.ui.commons.tablayout.TabLayoutMediator
import lt.telnolor.tasker.core.ui.tabs.TabItemViewModel
import lt.telnolor.tasker.core.ui.task_content.tabs.info.WarrantyIndicatorDialog
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceCodeEmptyException
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceNotFoundException
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceScanner
import lt.telnolor.tasker.core.usecase.EquipmentTaskUseCase
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.core.utils.files.FileAddController
import lt.telnolor.tasker.core.utils.files.FileAddDialog
import lt.telnolor.tasker.core.utils.files.FileAddErrorType
import lt.telnolor.tasker.core.utils.files.FileAddException
import lt.telnolor.tasker.core.utils.files.FileAddResult
import lt.telnolor.tasker.core.utils.files.FileAddStatus
import lt.telnolor.tasker.core.utils.files.FileEntityFactory
import lt.telnolor.tasker.demo.R

/**
 * Acts as the presenter's view, and as a ResultListener whose onResult starts the equipment assign
 * or removal selection screens.
 */
class TaskContentActivity : BaseActivity<TaskContentComponent>(), TaskContentView, DataNotFilledListener, ResultListener {
    /**
     * These lazy view lookups resolve on first read, so nothing may read them before
     * setContentView runs in onCreate.
     */
    private val container: View by lazy { findViewById<View>(R.id.container) }

    private val fab: FloatingActionButton by lazy { findViewById<FloatingActionButton>(R.id.fab) }

    private val tabs: TabLayout by lazy { findViewById<TabLayout>(R.id.tabs) }

    private val viewPager: ViewPager2 by lazy { findViewById<ViewPager2>(R.id.viewPager) }


    private val TAG by lazy(TaskContentActivity::class.java::getSimpleName)

    @Inject
    lateinit var taskContentPresenter: TaskContentPresenter

    @Inject
    lateinit var fileAddController: FileAddController

    @Inject
    lateinit var nfcController: NfcController

    @Inject
    lateinit var placesUseCase: PlaceScanner

    @Inject
    lateinit var fileRepository: FileRepository

    @Inject
    lateinit var taskUseCase: TaskUseCase

    @Inject
    lateinit var equipmentUseCase: EquipmentTaskUseCase

    /**
     * Created on first use; onFileAddResult calls it only for results whose status is not SUCCESS.
     */
    val fileResultHandler by lazy { FileAddDialog(this) }

    lateinit var adapter: TaskTabContent
    lateinit var tabLayoutMediator: TabLayoutMediator

    /**
     * Holds a section restored from saved state until the tabs arrive; showTabs reads it and
     * resets it to UNKNOWN, so it is applied once.
     */
    var tabType = SectionKey.UNKNOWN

    /**
     * The launch intent must carry a task guid; because of the non-null assertion, the first read
     * throws if it is missing.
     */
    private val taskGuid by lazy {
        Navigator.getTaskGuid(intent)!!
    }

    /**
     * Its dialog state is stored in the bundle by onSaveInstanceState and read back at the end of
     * onCreate.
     */
    private val infoPresenter by lazy { WarrantyIndicatorDialog(this, taskGuid, taskContentPresenter) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any lazy view property or ButterKnife binding is used, because both
        // look views up in this layout.
        setContentView(R.layout.activity_task_content)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ButterKnife.bind(this)
        // The adapter is built before the mediator, because the mediator takes it as the tab
        // source.
        adapter = TaskTabContent(activityComponent, this.taskGuid)
        viewPager.adapter = adapter
        tabLayoutMediator = TabLayoutMediator(tabs, viewPager, true, adapter, logger)
        tabLayoutMediator.attach()

        // Only the section key's value is restored here; the actual tab switch happens later in
        // showTabs, once the tabs exist.
        savedInstanceState?.let {
            val positionValue = it.getInt(KEY_SAVED_STATE_PAGER_CURRENT_TAB_TYPE)
            tabType = SectionKey.fromValue(positionValue)
        }

        fab.setOnClickListener(this::onFabClicked)
        savedInstanceState?.let {
            // Holds the map that onSaveInstanceState wrote from adapter.tabPositions; on a fresh
            // start there is no bundle and nothing is restored.
            val restoredPositions = it.getSerializable(KEY_SAVED_STATE_PAGER_RW_POSITION)
            (restoredPositions as HashMap<Int, Int>?)?.let { pos ->
                adapter.restoreTabPositions(pos)
            }
        }
        infoPresenter.restoreState(savedInstanceState)
    }

    override fun setupActivityComponent(appComponent: AppComponent): TaskContentComponent {
        return appComponent
                .buildTaskContentSubcomponent(TaskContentModule(this), TaskContentActivityModule(this))
                .apply {
                    injectTaskContent(this@TaskContentActivity)
                }
    }

    /**
     * While the presenter reports loading, setLoading keeps this button disabled.
     */
    private fun onFabClicked(view: View) {
        taskContentPresenter.subscribeTask(taskGuid)
    }

    /**
     * Blocks the calling thread until the repository emits the task, then returns a map with its
     * code under task_code. An empty stream makes blockingSingle throw NoSuchElementException,
     * which is logged and turned into null.
     */
    override val feedbackExtras: Map<String, String?>? get() {
        return try {
            taskContentPresenter.taskRepository
                    .getByGuid(taskGuid)
                    .blockingSingle()
                    ?.let {
                        val variables = HashMap<String, String>()
                        variables["task_code"] = it.code
                        return variables
                    }
        } catch (e: NoSuchElementException) {
            logger.errorWithThrowable(TAG, "bug report", e)
            null
        }
    }

    override fun showTaskCode(code: String) {
        supportActionBar?.title = code
    }

    override fun showTaskHeader(taskGuid: String, taskCode: String) {
        showTaskAlreadyStarted(container, taskGuid, taskCode)
    }

    /**
     * Errors from the presenter are only logged at debug level; nothing is shown to the user.
     */
    override fun showError(throwable: Throwable) {
        logger.debugWithThrowable(TAG, "on show error", throwable)
    }

    override fun setLoading(isLoading: Boolean) {
        fab.isEnabled = !isLoading
    }

    override fun showInProgressMessage() {
        Navigator.openTaskDialog(supportFragmentManager, taskGuid)
    }

    /**
     * Setting the offscreen limit to the tab count keeps every tab page alive. After the tabs are
     * replaced, a pending section is selected: first one restored from saved state, otherwise one
     * requested by the intent.
     */
    override fun showTabs(configs: LinkedList<TabItemViewModel>) {
        viewPager.offscreenPageLimit = configs.size
        adapter.replaceTabs(configs)

        val tabType = this.tabType
        // Reset before use, so later showTabs calls do not jump back to the same section.
        this.tabType = SectionKey.UNKNOWN

        if (tabType != SectionKey.UNKNOWN) {
            submitTaskStop(taskGuid, true, tabType)
        } else {
            // An UNKNOWN tab returns from showTabs. A real tab is selected and then cleared from
            // the intent, so it opens once only.
            Navigator.getTab(intent)?.let { tab ->
                if (tab == SectionKey.UNKNOWN) return
                submitTaskStop(taskGuid, true, tab)
                Navigator.clearTabToOpen(intent)
            }
        }
    }

    /**
     * The matching tab becomes the current page, its isFilled takes the independent flag, and only
     * that item is rebound; every other tab is marked filled without a rebind. For example, with
     * three tabs and the target at index 2, currentItem becomes 2, tab 2 gets isFilled =
     * independent, and tabs 0 and 1 get true.
     */
    override fun submitTaskStop(taskGuid: String, independent: Boolean, tabType: SectionKey) {
        adapter.tabs.forEachIndexed { i, d ->
            if (d.tabType == tabType) {
                viewPager.currentItem = i
                d.isFilled = independent
                adapter.notifyItemChanged(i)
            } else {
                d.isFilled = true
            }
        }
    }

    /**
     * The activated flag tells the two visible button states apart: false while the task is
     * IN_PROGRESS, true for the STOPPED, CONFIRMED, INACTIVE and UNSIGNED statuses. All other
     * statuses, and visible = false, hide the button.
     */
    override fun setTaskStatus(visible: Boolean, status: TaskStatus) {
        if (visible) {
            when (status) {
                TaskStatus.IN_PROGRESS -> {
                    fab.showView()
                    fab.isActivated = false
                }
                TaskStatus.STOPPED,
                TaskStatus.CONFIRMED,
                TaskStatus.INACTIVE,
                TaskStatus.UNSIGNED -> {
                    fab.showView()
                    fab.isActivated = true
                }
                TaskStatus.DONE,
                TaskStatus.ABORTED,
                TaskStatus.DONE_WITH_NOTES -> {
                    fab.hideView()
                }
                TaskStatus.REOPENED,
                TaskStatus.UNASSIGNED,
                TaskStatus.UNKNOWN -> {
                    fab.hideView()
                }
            }
        } else {
            fab.hideView()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is passed to all three handlers in turn; the equipment handler does nothing
        // when parseSelectionResult returns null.
        handleFileResultIfExists(requestCode, resultCode, data)
        handlePlacesResultIfExists(requestCode, resultCode, data)
        handleEquipmentResult(requestCode, resultCode, data, taskGuid)
    }

    @SuppressLint("CheckResult")
    private fun handleFileResultIfExists(requestCode: Int, resultCode: Int, data: Intent?) {
        // Flow: the controller's parsed result is saved when it carries a file, then goes to
        // onFileAddResult, or to onFileAddError on failure. The Disposable is not kept, hence the
        // suppressed lint check.
        fileAddController
                .handleActivityResult(requestCode, resultCode, data)
                .flatMap { saveFileResult(it) }
                .subscribe({ onFileAddResult(it) }, { onFileAddError(it) })
    }

    private fun onFileAddResult(result: FileAddResult) {
        if (result.result != FileAddStatus.SUCCESS) {
            showFileResult(result)
        }
    }

    private fun showFileResult(result: FileAddResult) {
        fileResultHandler.showResult(result)
    }

    /**
     * A result without a file passes through unchanged. Otherwise the file is stored as a
     * FileEntity for this task, the task is marked as having files, and the original result is
     * emitted again, since keepFileResult ignores the TaskEntity.
     */
    private fun saveFileResult(result: FileAddResult): Observable<FileAddResult> {
        return if (result.file == null) {
            Observable.just(result)
        } else {
            fileRepository
                    .insert(FileEntityFactory.createFileEntity(result.file, taskGuid))
                    .flatMap { linkFileToTask(it) }
                    .map { keepFileResult(result, it) }
        }
    }

    private fun keepFileResult(result: FileAddResult, task: TaskEntity): FileAddResult {
        return result
    }

    private fun linkFileToTask(file: FileEntity): Observable<TaskEntity> {
        return taskUseCase.updateFilesExists(file.taskGuid, true)
    }

    /**
     * CANCELED and EMPTY_DATA show the same canceled message, and other types show nothing. Every
     * error is logged, including those already shown.
     */
    private fun onFileAddError(error: Throwable) {
        when (error) {
            is FileAddException -> {
                when (error.type) {
                    FileAddErrorType.CANCELED ->
                        showSnackBar(R.string.msg_file_adding_canceled)
                    FileAddErrorType.EMPTY_DATA ->
                        showSnackBar(R.string.msg_file_adding_canceled)
                    FileAddErrorType.BAD_SIZE_TO_BIG ->
                        showSnackBar(R.string.msg_file_size_too_big)
                    FileAddErrorType.BAD_SIZE_TO_SMALL ->
                        showSnackBar(R.string.msg_file_size_too_small)
                    else -> {
                        // ignored
                    }
                }
            }
        }
        logger.errorWithThrowable(TAG, "onActivityResult", error)
    }

    @SuppressLint("CheckResult")
    private fun handlePlacesResultIfExists(requestCode: Int, resultCode: Int, data: Intent?) {
        // Place scan results are recorded against this task; a successful record shows nothing.
        placesUseCase
                .handleScanResult(requestCode, resultCode, data, taskGuid)
                .subscribe({ onPlaceRecordIgnored(it) }, { handlePlaceResultError(it) })
    }

    private fun onPlaceRecordIgnored(placeRecord: PlaceRecordEntity) {

    }


    /**
     * Maps each selection request code to an equipment use-case call, using the first selected
     * guid. The assign and remove branches read the equipment guid and note that
     * openEquipmentAssignDialog and openWarehouseAssignDialog put into the extra bundle.
     */
    fun handleEquipmentResult(requestCode: Int, resultCode: Int, data: Intent?, taskGuid: String) {
        Navigator.parseSelectionResult(requestCode, resultCode, data)?.let { result ->
            result.guids.isEmpty()

            when (requestCode) {
                ExtraKeys.requestCodeSixHundredOne ->
                    equipmentUseCase.installEquipment(taskGuid, result.guids[0], null)

                ExtraKeys.requestCodeSixHundredTwo -> {
                    equipmentUseCase
                            .assignEquipment(
                                    result.additionalInfo!!.getString("ADDITIONAL_EQUIPMENT_GUID")!!,
                                    result.guids[0],
                                    taskGuid,
                                    result.additionalInfo!!.getString("ADDITIONAL_EQUIPMENT_NOTE")!!)
                }

                ExtraKeys.requestCodeSixHundredThree ->
                    equipmentUseCase.removeEquipmentFromTask(
                            result.additionalInfo!!.getString("ADDITIONAL_EQUIPMENT_GUID")!!,
                            result.guids[0],
                            taskGuid,
                            result.additionalInfo!!.getString("ADDITIONAL_EQUIPMENT_NOTE")!!)

            }
        }
    }

    /**
     * A place that was not found shows a snackbar, and an empty code is ignored silently; any
     * other error is only logged.
     */
    private fun handlePlaceResultError(error: Throwable) {
        when (error) {
            is PlaceNotFoundException -> {
                showSnackBar(R.string.err_place_not_found)
            }
            is PlaceCodeEmptyException -> {

            }
            else -> Unit
                    .also { logger.errorWithThrowable(TAG, "onActivityResult", error) }
        }
    }

    override fun setWarrantyIndicator(indicator: Double?) {
        infoPresenter.show(indicator)
    }

    @SuppressLint("CheckResult")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            val code = nfcController.getTagId(it)
            placesUseCase
                    .recordPlaceCode(taskGuid, code)
                    .subscribe({ onPlaceRecordChanged(it) }, { onPlaceLoadError(it) })
        }
    }

    private fun onPlaceRecordChanged(placeRecord: PlaceRecordEntity) {

    }

    /**
     * Unlike handlePlaceResultError, errors other than these two are neither shown nor logged.
     */
    private fun onPlaceLoadError(error: Throwable) {
        when (error) {
            is PlaceNotFoundException -> showSnackBar(R.string.err_place_not_found)
            is PlaceCodeEmptyException -> { }
        }
    }

    /**
     * Snackbars from the base activity are anchored to the root container.
     */
    override fun getSnackBarView2(): View {
        return container
    }

    @OnClick(R.id.notificationsImageButton)
    fun onClickNotificationsImageButton() {
        Navigator.openNotifications(this)
    }

    @OnClick(R.id.refreshImageButton)
    fun onRefreshImageButton() {
        // Sync starts only with a network connection; otherwise the user sees a connection error.
        if (NetworkUtils.isNetworkConnected(this)) {
            SyncStarter(this).startSync()
        } else {
            showSnackBar(R.string.err_internet_connection)
        }
    }

    @OnClick(R.id.menuImageButton)
    fun onClickMenuImageButton() {
        MenuDialog.show(supportFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        logger.debug(TAG, "onResume")
        // The view is attached on every resume and detached in onPause, so the task header is
        // reloaded each time the screen returns.
        taskContentPresenter.setView(this)
        taskContentPresenter.loadTaskWithUser(taskGuid)
        // Tabs are requested only while the adapter is empty, so resuming with tabs already shown
        // does not rebuild them.
        if (adapter.itemCount == 0) {
            taskContentPresenter.loadTaskTabs(taskGuid)
        }
    }

    override fun onPause() {
        logger.debug(TAG, "onPause")
        // Detaching before super.onPause pairs with setView(this) in onResume.
        taskContentPresenter.setView(null)
        super.onPause()
    }

    override fun onInjectionReady() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the pager's reference to the adapter when the activity is destroyed.
        viewPager.adapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved before the tabs load. The current page index is turned into its section
        // key value, so restoring selects by section rather than by position.
        if (adapter.tabs.isNotEmpty()) {
            outState.putInt(KEY_SAVED_STATE_PAGER_CURRENT_TAB_TYPE, adapter.tabs[viewPager.currentItem].tabType.value)
            outState.putSerializable(KEY_SAVED_STATE_PAGER_RW_POSITION, adapter.tabPositions)
        }
        infoPresenter.saveState(outState)
    }

    /**
     * The bundle carries the action type and the Equipment model; without the model the result is
     * dropped. The entered text becomes the remark for the selection screen opened next.
     */
    override fun onResult(text: String, additionalInfo: Bundle) {
        val actionType = additionalInfo.getSerializable("EquipmentActionType") as EquipmentAction?
        val viewModel = additionalInfo.getSerializable("EquipmentViewModel") as Equipment? ?: return

        when (actionType) {
            EquipmentAction.ASSIGN -> openEquipmentAssignDialog(viewModel, text)
            EquipmentAction.REMOVE -> openWarehouseAssignDialog(viewModel, text)
            EquipmentAction.INSTALL -> TODO()
            null -> Unit
        }
    }


    /**
     * Lists warehouse-type objects other than the equipment's current object, passing the
     * equipment guid and remark along so handleEquipmentResult can read them back.
     */
    fun openWarehouseAssignDialog(viewModel: Equipment, remark: String) {
        val where = WhereClause.and(
                WhereClause.equalTo("object.type", ObjectType.WAREHOUSE.value),
                WhereClause.notEqualTo("object.guid", viewModel.objectGuid))

        val additionalData = Bundle().apply {
            putString("ADDITIONAL_EQUIPMENT_GUID", viewModel.guid)
            putString("ADDITIONAL_EQUIPMENT_NOTE", remark)
        }
        Navigator.openObjectForSelectionEquipmentRemoval(this, where, additionalData)
    }


    /**
     * Same as openWarehouseAssignDialog, but it lists objects of type OBJECT and opens the assign
     * selection screen.
     */
    fun openEquipmentAssignDialog(viewModel: Equipment, remark: String) {
        val where = WhereClause.and(
                WhereClause.equalTo("object.type", ObjectType.OBJECT.value),
                WhereClause.notEqualTo("object.guid", viewModel.objectGuid))

        val additionalData = Bundle().apply {
            putString("ADDITIONAL_EQUIPMENT_GUID", viewModel.guid)
            putString("ADDITIONAL_EQUIPMENT_NOTE", remark)
        }
        Navigator.openObjectForSelectionEquipmentAssign(this, where, additionalData)
    }


    /**
     * Only the warranty indicator is reloaded, not the task or its tabs.
     */
    fun reloadTask() {
        taskContentPresenter.loadWarrantyIndicator(taskGuid)
    }

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate.
     */
    companion object {
        private val KEY_SAVED_STATE_PAGER_RW_POSITION = "KEY_SAVED_STATE_PAGER_RW_POSITION"
        private val KEY_SAVED_STATE_PAGER_CURRENT_TAB_TYPE = "KEY_SAVED_STATE_PAGER_CURRENT_TAB_TYPE"
    }

}
