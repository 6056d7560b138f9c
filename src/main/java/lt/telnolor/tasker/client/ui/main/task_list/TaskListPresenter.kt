/*
 * Drives the task list screen: when the view attaches it loads the signed-in user's tasks under
 * the saved filter chips, reloads them on every filter change, and groups them under expandable
 * headers. Row actions come in from the view: opening a route to the task's object, starting,
 * confirming or completing a task, downloading a summary, picking responsible persons and opening
 * a task by guid. Each action builds an Rx chain that reports back through the nullable view. Most
 * subscriptions are added to the base presenter's disposables(). loadDisposable keeps at most one
 * route request running, and actionDisposable holds the latest task-action subscription.
 */
package lt.telnolor.tasker.client.ui.main.task_list

import android.annotation.SuppressLint
import app.logging.Logger
import app.material.repository.MaterialSyncRepository
import app.tasker.inject.domain.usecase.TaskUseCase
import lt.telnolor.tasker.core.usecase.validation.TaskTabsValidator as TaskItemsValidator
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import lt.telnolor.sync_abs.NoUserLoggedInException
import lt.telnolor.sync_abs.service.AuthProvider
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskItem
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskRecyclerViewModel
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.android.AnalyticsReporter
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.android.accountant.NoUserSignatureException
import lt.telnolor.tasker.core.android.download.AndroidDownloadService
import lt.telnolor.tasker.core.application.MemoryStore
import lt.telnolor.tasker.core.dao2.ResponsiblePersonDao
import lt.telnolor.tasker.core.dao2.ResponsiblePersonDao.Companion as ResponsiblePersonSelection
import lt.telnolor.tasker.core.database.routes.RouteEndpoints
import lt.telnolor.tasker.core.database.routes.RouteLocationEntity
import lt.telnolor.tasker.core.database2.exceptions.NoDataException
import lt.telnolor.tasker.core.database2.exceptions.TaskNotConfirmedException
import lt.telnolor.tasker.core.database2.exceptions.TaskStatusNotSupported
import lt.telnolor.tasker.core.geo.StringProvider
import lt.telnolor.tasker.core.location.LocationException
import lt.telnolor.tasker.core.location.LocationSource
import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.config.ClientConfiguration
import lt.telnolor.tasker.core.reports.CrashReporter
import lt.telnolor.tasker.core.repository.ObjectDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.travel.TravelControls
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.main.task_list.adapter.ExpandableHeaderItem
import lt.telnolor.tasker.core.ui.main.task_list.header.TaskGroup
import lt.telnolor.tasker.core.ui.signature.SignatureResult
import lt.telnolor.tasker.core.usecase.validation.DataNotFilledException
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.core.utils.factory.FilterSettingsApi
import lt.telnolor.tasker.core.utils.factory.TaskFilter
import lt.telnolor.tasker.core.utils.factory.TaskFilterGroup
import lt.telnolor.tasker.core.utils.prefs.ResponsiblePersonType
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import org.threeten.bp.LocalDate

class TaskListPresenter @Inject constructor(
        private val schedulerProvider: SchedulerProvider,
        private val logger: Logger,
        private val settings: SettingsSingleton,
        private val taskRepository: MaterialSyncRepository,
        private val objectRepository: ObjectDao,
        private val accountant: AuthProvider,
        private val configuration: ClientConfiguration,
        private val userSettings: FilterSettingsApi,
        private val rxPermissions: RxPermissionWrapper,
        private val rxLocationManager: LocationSource,
        private val androidUtils: AnalyticsReporter,
        private val androidDownloadService: AndroidDownloadService,
        private val taskUseCase: TaskUseCase,
        private val taskItemsValidator: TaskItemsValidator,
        private val travelController: TravelControls,
        private val snackBar: SnackBarShower,
        private val translationResolver: StringProvider,
        private val personDao: ResponsiblePersonDao,
        private val memoryStore: MemoryStore
) : BasePresenter<TaskListView>() {

    /**
     * Holds the location/route request from checkLocationAndOpen so disposeLoad can cancel it; a
     * later call disposes the earlier one before replacing the reference.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Receives the subscription made in performTaskAction's onSubscribe; a new call replaces the
     * reference without disposing the previous one, and this reference is not added to
     * disposables().
     */
    private var actionDisposable: Disposable? = null

    companion object {
        /**
         * Builds a route destination from an object, preferring coordinates and falling back to
         * city plus address with spaces turned into '+'; for example city "Old Town" and address
         * "2 Main St" become "Old+Town" and "2+Main+St". It returns null when neither pair is
         * complete, which checkLocationAndOpen turns into BAD_LOCATION.
         */
        fun fromObject(objectEntity: ObjectEntity): RouteLocationEntity? {

            val longitude = objectEntity.longitude
            val latitude = objectEntity.latitude
            val address = objectEntity.address
            val city = objectEntity.city
            // Both coordinates must be present; a single one falls through to the address check.
            if (longitude != null && latitude != null) {
                return RouteLocationEntity(longitude, latitude)
            }
            if (address != null && city != null) {
                return RouteLocationEntity(city.replace(" ", "+"), address.replace(" ", "+"))
            }
            return null
        }
    }

    /**
     * Opens a task only after three steps pass in turn: the task exists and isn't deleted, it
     * loads by guid, and its client, object and type data exist. The map discards the data check's
     * value so the task itself reaches showTaskInfo. A NoDataException shows the no-data error;
     * every error is logged.
     */
    @SuppressLint("CheckResult")
    fun loadTaskByGuid(taskGuid: String?) {
        // A null guid returns without subscribing.
        taskGuid ?: return
        // The value this emits isn't inspected; any emission moves on to loading the task.
        taskRepository.existsNotDeleted(taskGuid)
                .flatMap {
                    taskRepository.getByGuid(taskGuid)
                            .flatMap { task ->
                                taskUseCase.checkTaskDataExists(task.clientGuid, task.objectGuid, task.taskTypeGuid)
                                        .map {
                                            task
                                        }
                            }
                }
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        {
                            showTaskInfo(it.guid, it.status)
                        }, {
                    if (it is NoDataException) {
                        showNoData(it)
                    }
                    logger.errorWithThrowable(TAG, "", it)
                }, {}, {
                    // The subscription joins disposables() so the base presenter can cancel it
                    // with the others.
                    disposables().add(it)
                })
    }

    /**
     * Hands the signature file's absolute path to the auth provider and returns its stream; the !!
     * throws NullPointerException when the result carries no file.
     */
    fun saveUserSignature(signatureResult: SignatureResult): Observable<Boolean> {
        return accountant.checkPermission(signatureResult.signatureFile!!.absolutePath)
    }

    private fun showTaskInfo(taskGuid: String, status: TaskStatus) {
        view?.apply {
            if (status.isClosed) {


            }
            // Whatever the status, the view is moved to the info section for this task.
            updateTaskProgress(taskGuid, SectionKey.KEY_INFO)

        }
    }


    /**
     * Reached from performTaskAction when a task's status has no branch there
     * (TaskStatusNotSupported).
     */
    private fun showNotSupported() {
        view?.showProgress()
    }

    private fun showNoData(exception: NoDataException) {
        view?.showNoDataError(exception)
    }

    /**
     * Resolved once, on first use, to the class's simple name and used as the log tag.
     */
    private val TAG by lazy { TaskListPresenter::class.java.simpleName }


    /**
     * Returns a stream that starts the task. When settings.multipleActiveTasks is true it starts
     * straight away. Otherwise it follows the auth token, looks up a task already in progress for
     * it, and starts this one only if none is present. Because it observes the token, each new
     * token emission repeats the lookup.
     */
    private fun getTaskToStart(taskGuid: String): Observable<TaskEntity> {

        val stopTasksAutomatically = settings.multipleActiveTasks
        return if (stopTasksAutomatically) {
            taskUseCase.startTask(taskGuid)
        } else {
            accountant.observeAuthToken()
                    .flatMap { taskRepository.observeTasksByWork(it) }
                    .flatMap {
                        if (!it.isPresent) {
                            taskUseCase.startTask(taskGuid)
                        } else {
                            val task = it.get()
                            // Throwing inside flatMap becomes onError; performTaskAction turns it
                            // into a confirmation dialog built from the running task's index and
                            // code.
                            throw TaskInProgressException(task.index(), task.code)
                        }
                    }
        }
    }

    /**
     * Without a logged-in user the method returns and no list subscription is made; a missing
     * active client is allowed and passes a null clientGuid on.
     */
    override fun onViewAttached() {
        val userGuid: String
        val clientGuid: String?
        try {
            userGuid = accountant.userIdOrThrow
            clientGuid = memoryStore.activeClient()?.guid
        } catch (e: NoUserLoggedInException) {
            return
        }
        subscribeToTaskUpdates(userGuid, clientGuid)
    }

    private fun subscribeToTaskUpdates(userGuid: String, clientGuid: String?) {
        logger.debug(TAG, "subscribeTaskUpdates$clientGuid")

        // Merging live filter changes with a one-shot read of the current chips loads the list at
        // once, before any change arrives. Each filter set starts its own getTaskListItems query
        // through flatMap, so an earlier query's stream stays subscribed if it keeps emitting.
        userSettings.observeFilterChipsByGroup()
                .mergeWith(Single.create<HashMap<TaskFilterGroup, ArrayList<TaskFilter>>> {
                    it.onSuccess(userSettings.getFilterChipsByGroup())
                })
                .flatMap { taskRepository.getTaskListItems(it, false, userGuid, clientGuid) }

                .map {
                    // The day is read again on each emission, so grouping follows the date at
                    // which results arrive.
                    val today = LocalDate.now().toEpochDay()
                    val tomorrow = today + 1
                    val items = mutableListOf<ExpandableHeaderItem>()
                    val inProgress = ExpandableHeaderItem(TaskGroup.IN_PROGRESS)
                    val urgent = ExpandableHeaderItem(TaskGroup.PRIORITY)
                    val todayList = ExpandableHeaderItem(TaskGroup.TODAY)
                    val tomorrowList = ExpandableHeaderItem(TaskGroup.TOMORROW)
                    val others = ExpandableHeaderItem(TaskGroup.OTHERS)

                    // Buckets are checked in priority order: in progress, then urgent unless
                    // aborted, then by planned start day. For example, when today's epoch day is
                    // N, a stopped non-urgent task planned for N+1 goes to TOMORROW, one planned
                    // for N+3 goes to OTHERS, and one with no planned start also goes to OTHERS.
                    for (task in it) {
                        val item = createItemModel(task, userGuid)
                        if (task.status == TaskStatus.IN_PROGRESS) {
                            inProgress.addSubItem(item)
                            continue
                        }
                        // An aborted urgent task skips PRIORITY and is bucketed by its date like
                        // any other.
                        if (task.status != TaskStatus.ABORTED && task.isUrgent) {
                            urgent.addSubItem(item)
                        } else {
                            if (task.plannedStartTime != null) {
                                val timeStamp = task.plannedStartTime!!.toLocalDate().toEpochDay()
                                if (today == timeStamp) {
                                    todayList.addSubItem(item)
                                } else if (tomorrow == timeStamp) {
                                    tomorrowList.addSubItem(item)
                                } else {
                                    others.addSubItem(item)
                                }
                            } else {
                                others.addSubItem(item)
                            }
                        }
                    }
                    // Only non-empty headers are emitted, always in the fixed order in progress,
                    // priority, today, tomorrow, others.
                    if (inProgress.hasSubItems())
                        items.add(inProgress)
                    if (urgent.hasSubItems())
                        items.add(urgent)
                    if (todayList.hasSubItems())
                        items.add(todayList)
                    if (tomorrowList.hasSubItems())
                        items.add(tomorrowList)
                    if (others.hasSubItems())
                        items.add(others)
                    items
                }


                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        object : Observer<List<ExpandableHeaderItem>> {
                            override fun onNext(t: List<ExpandableHeaderItem>) {
                                view?.showTaskList(t)

                            }

                            override fun onSubscribe(d: Disposable) {
                                disposables().add(d)
                            }

                            // An error ends the stream, so the list gets no further updates until
                            // the view attaches again; the error is reported to CrashReporter and
                            // logged.
                            override fun onError(e: Throwable) {
                                CrashReporter.reportException(e)
                                logger.errorWithThrowable(TAG, "error", e)
                            }

                            override fun onComplete() {}
                        }
                )
    }

    private fun createItemModel(viewModel: TaskRecyclerViewModel, userGuid: String): TaskItem {
        return TaskItem(viewModel, userGuid)
    }

    @SuppressLint("CheckResult")
    fun checkSignatureAndDownload(viewModel: TaskRecyclerViewModel) {
        rxPermissions.requestStoragePermission()
                .doOnNext {
                    if (!it) {
                        view?.showEmptyView()
                    }
                }
                .filter { it }
                ?.subscribeOn(schedulerProvider.mainScheduler())
                ?.observeOn(schedulerProvider.mainScheduler())
                ?.subscribe({
                    androidDownloadService.downloadSummary(viewModel.guid, viewModel.code)
                            .also { view?.showRefreshing() }
                }, {
                    logger.errorWithThrowable(TAG, "onDownloadReportClick", it)
                    view?.showEmptyView()
                })

    }

    /**
     * Cancels the route request from checkLocationAndOpen; does nothing when none was made.
     */
    fun disposeLoad() {
        loadDisposable?.dispose()
    }

    fun noOp(string: String?) {}

    /**
     * Toggles travel for the task's guid through the travel controls.
     */
    fun openTaskCard(viewModel: TaskRecyclerViewModel) {
        travelController.toggleTravel(viewModel.guid)
    }

    @SuppressLint("CheckResult")
    fun showResponsiblePersons(viewModel: TaskRecyclerViewModel) {


        // The configured type picks the person filter: the object's persons only, object-or-client
        // persons built by the DAO, or every person whose clientGuid equals the task's client. The
        // filter is then handed to the view.
        val filter = when (configuration.getResponsiblePersonType()) {
            ResponsiblePersonType.OBJECT_RESPONSIBLE_PERSON ->
                ResponsiblePersonSelection.objectSelection(viewModel.objectGuid)
            ResponsiblePersonType.OBJECT_OR_CLIENT_RESPONSIBLE_PERSON -> personDao.buildFilter(viewModel.objectGuid, viewModel.clientGuid)
            ResponsiblePersonType.ALL_RESPONSIBLE_PERSON -> {
                WhereClause.equalTo("clientGuid", viewModel.clientGuid)
            }
        }

        view?.showMessage(filter)

    }

    @SuppressLint("CheckResult")
    fun checkLocationAndOpen(viewModel: TaskRecyclerViewModel) {

        view?.setRefreshing(true)

        rxPermissions.requestLocationPermission()
                .subscribeOn(schedulerProvider.mainScheduler())
                .observeOn(schedulerProvider.ioScheduler())
                .doOnNext {
                    if (!it) {
                        throw LocationException(LocationException.ErrorType.NO_PERMISSION)
                    }
                }
                .flatMap {
                    objectRepository.getByGuid(viewModel.objectGuid)
                }.map {
                    fromObject(it)
                            ?: throw LocationException(LocationException.ErrorType.BAD_LOCATION)
                }
                .flatMap {
                    rxLocationManager.getLocations()
                            .compose(schedulerProvider.applySchedulers())
                            .map { location ->

                                RouteEndpoints(
                                        RouteLocationEntity(
                                                location.longitude.toString(), location.latitude
                                                .toString()), it)

                            }
                }

                .observeOn(schedulerProvider.mainScheduler())
                .subscribe(
                        {
                            view?.setRefreshing(false)
                            androidUtils.openRoute(it)
                        }, { err ->
                    view?.setRefreshing(false)
                    // Each location error type maps to its own view call, and the spinner is
                    // turned off first in every case; any other error is only logged at debug
                    // level.
                    if (err is LocationException) {
                        when (err.type) {
                            LocationException.ErrorType.BAD_LOCATION -> view?.showEmptyState()
                            LocationException.ErrorType.CONNECTION_ERROR -> view?.clearTasks()
                            LocationException.ErrorType.NO_PERMISSION -> view?.hideRefreshing()
                            LocationException.ErrorType.PROVIDER_NOT_ENABLED -> view?.hideProgress()
                            else -> {
                            }
                        }
                    } else {
                        logger.debugWithThrowable(TAG, "on error", err)
                    }
                }, {

                }, {
                    // Disposing the previous request before storing the new one means only the
                    // latest call can still open a route.
                    loadDisposable?.dispose()
                    loadDisposable = it
                    disposables().add(it)
                }
                )
    }

    @SuppressLint("CheckResult")
    fun updateTaskState(viewModel: TaskRecyclerViewModel) {

        taskUseCase.checkTaskDataExists(viewModel.clientGuid, viewModel.objectGuid, viewModel.taskTypeGuid)
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        {
                            showTaskInfo(viewModel.guid, viewModel.status)
                        }
                        , {
                    if (it is NoDataException) {
                        showNoData(it)
                    }

                }
                        , {

                }
                        , {

                })
    }

    @SuppressLint("CheckResult")
    fun performTaskAction(confirm: Boolean, model: TaskRecyclerViewModel) {

        taskUseCase.checkTaskDataExists(model.clientGuid, model.objectGuid, model.taskTypeGuid)
                .flatMap {
                    taskRepository.getByGuid(model.guid)
                }
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
                .doOnNext {
                    // A task already in progress opens its stop sheet (showTitle) and is then
                    // filtered out, so no state change follows for it.
                    if (it.status == TaskStatus.IN_PROGRESS) {
                        view?.showTitle(it.guid)
                    }
                }
                .filter { it.status != TaskStatus.IN_PROGRESS }
                .observeOn(schedulerProvider.ioScheduler())
                .flatMap { task ->

                    when (task.status) {
                        // With confirmation enabled, confirm=true confirms the task and
                        // confirm=false throws TaskNotConfirmedException, which asks the view to
                        // update the row with the task title; with it disabled, the task starts
                        // directly.
                        TaskStatus.INACTIVE -> {
                            if (configuration.taskConfirmationEnabled()) {
                                if (confirm) taskUseCase.confirmTask(model.guid)
                                else
                                    throw TaskNotConfirmedException(task.guid, task.title)
                            } else getTaskToStart(task.guid)
                        }

                        TaskStatus.STOPPED -> getTaskToStart(task.guid)
                        // Finished tasks pass through unchanged, so the success handler shows
                        // their message.
                        TaskStatus.DONE, TaskStatus.DONE_WITH_NOTES -> Observable.just(task)
                        // Waits for the sync-enabled stream, validates the task items, then
                        // re-emits the task; each sync-enabled emission repeats the validation.
                        TaskStatus.UNSIGNED ->
                            accountant.observeSyncEnabled()
                                    .flatMap { taskItemsValidator.validateTaskItems(task.guid) }
                                    .flatMap { Observable.just(task) }

                        TaskStatus.CONFIRMED -> {
                            getTaskToStart(task.guid)
                        }

                        else -> throw TaskStatusNotSupported()
                    }
                }.observeOn(schedulerProvider.mainScheduler())
                .subscribe(
                        {
                            // The status of the emitted task decides the view call; statuses not
                            // listed here produce none.
                            when (it.status) {
                                TaskStatus.IN_PROGRESS -> {
                                    showTaskInfo(it.guid, it.status)
                                }
                                TaskStatus.DONE, TaskStatus.DONE_WITH_NOTES -> {
                                    view?.showTaskMessage(it.guid)
                                }
                                TaskStatus.UNSIGNED -> {
                                    view?.showTaskError(it.guid)
                                }
                                else -> {}
                            }
                        },
                        {
                            // Clears the stored action subscription, then maps each known
                            // exception to its view reaction; unknown errors are logged and sent
                            // to CrashReporter.
                            actionDisposable?.dispose()
                            when (it) {
                                is NoDataException -> {
                                    showNoData(it)
                                }
                                is TaskNotConfirmedException -> {
                                    view?.updateTaskField(model, it.title)
                                }
                                is TaskStatusNotSupported -> showNotSupported()
                                is NoUserSignatureException -> {
                                    view?.refreshTasks()

                                }
                                is DataNotFilledException -> {
                                    logger.errorWithThrowable(TAG, "onTaskActionButtonClick", it)
                                }

                                is TaskInProgressException -> {
                                    // Comes from getTaskToStart when another task is already
                                    // running and multiple active tasks are off.
                                    view?.showConfirmation(it.task, it.code)
                                }
                                else -> {
                                    logger.errorWithThrowable(TAG, "onTaskActionButtonClick", it)
                                    CrashReporter.reportException(it)
                                }
                            }
                        },
                        {

                        },
                        {
                            // Only this reference tracks the action; it is not added to
                            // disposables().
                            actionDisposable = it
                        }
                )
    }

    /**
     * Shows the same task message as a finished task's action result, without loading anything.
     */
    fun showTaskDetails(viewModel: TaskRecyclerViewModel) {
        view?.showTaskMessage(viewModel.guid)
    }


}
