/*
 * Loads the unassigned tasks from the repository, turns each into a list row and pushes the rows
 * to an UnassignedView, and lets the user claim one task. onViewAttached builds a stream that
 * loads once at once and again on each refresh signal, querying on the io scheduler and delivering
 * on the main one. loadDisposable holds that stream, so a new attach drops the old one first.
 * onTaskSelected requests a task and routes the AssignmentResult through onTaskRequestResult,
 * which on success attaches again to reload the list and then starts a sync.
 */
package lt.telnolor.tasker.core.ui.unassigned

import android.annotation.SuppressLint
import android.graphics.Color

import n.a.signature.SignatureType
import app.logging.Logger

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskItem
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskRecyclerViewModel
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.repository.UnassignedTaskDao
import lt.telnolor.tasker.core.models.UnassignedTaskEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.sync2.SyncStarter
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.unassigned.detail.AssignmentResult

class UnassignedTasksPresenter @Inject constructor (
    private val unassignedTasksRepository: UnassignedTaskDao,
    private val schedulerProvider: SchedulerProvider,
    private val logger: Logger,
    private val syncManager: SyncStarter
) : BasePresenter<UnassignedView>() {

    private val tagLazy = lazy { UnassignedTasksPresenter::class.java.simpleName }

    private var loadDisposable: Disposable? = null

    @SuppressLint("CheckResult")
    override fun onViewAttached() {
        super.onViewAttached()
        // Disposed first so that a second attach, including the one after a successful assignment,
        // never leaves two load streams running.
        loadDisposable?.dispose()
        // With no view attached nothing is subscribed; the view captured here is the one the
        // callbacks below receive.
        val view = view ?: return
        // Loads once right away and again on every refresh signal
        loadDisposable = Observable
            .merge(view.refreshSignal(), Observable.just(Unit))
            .doOnNext(this::onRefreshSignal)
            .subscribeOn(schedulerProvider.mainScheduler())
            .observeOn(schedulerProvider.ioScheduler())
            .flatMap(this::loadUnassignedTasks)
            .map(this::mapToItems)
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe(
                { tasks -> onTasksLoaded(view, tasks) },
                { e -> onTasksLoadError(view, e) }
            )
    }

    private fun onRefreshSignal(unit: Unit) {
        view?.setLoading(true)
    }

    /**
     * The Unit from the trigger is ignored; every signal runs a fresh getAll query.
     */
    private fun loadUnassignedTasks(unit: Unit) = unassignedTasksRepository.getAll()

    private fun mapToItems(
        entries: List<UnassignedTaskEntity>
    ): List<TaskItem> {
        val items = ArrayList<TaskItem>(entries.size)
        for (entry in entries) {
            // Fields the entity lacks get fixed values: empty code, city and user guid, no files,
            // synced, and no signature required. Start and end time both take plannedTime, and
            // only priority 1 marks a task urgent, so priority 2 or 0 gives isUrgent false.
            // Color.parseColor throws on a string it cannot read, and that ends the load stream
            // through onTasksLoadError.
            val task = TaskRecyclerViewModel(
                guid = entry.guid,
                status = TaskStatus.UNASSIGNED,
                code = "",
                taskTitle = entry.title.orEmpty(),
                plannedStartTime = entry.plannedTime,
                plannedEndTime = entry.plannedTime,
                address = entry.address,
                city = "",
                userGuid = "",
                postalCode = null,
                objectTitle = entry.`object`,
                clientTitle = entry.client,
                isFiles = false,
                isTravelling = false,
                isSynced = true,
                taskTypeColor = Color.parseColor(entry.color),
                isUrgent = entry.taskTypePriority == 1,
                customField1 = entry.description,
                customField2 = null,
                signatureType = SignatureType.SIGNATURE_NOT_REQUIRED,
                hasSignature = false,
                comment = null
            )

            // Every row gets an empty updatedAt string.
            items.add(toListItem(task, ""))
        }
        return items
    }

    private fun onTasksLoaded(view: UnassignedView, tasks: List<TaskItem>) {
        // Count and list go to whichever view is attached now, while the loading flag is cleared
        // on the view captured at subscribe time.
        this.view?.showTaskCount(tasks.size)
        this.view?.showTasks(tasks)
        view.setLoading(false)
    }

    private fun onTasksLoadError(view: UnassignedView, e: Throwable) {
        logger.errorWithThrowable(getTag(), "subscribe", e)
        this.view?.showLoadError()
        view.setLoading(false)
    }

    private fun onTaskRequestResult(result: AssignmentResult?) {
        // A null or unlisted result falls into the empty else branch and changes nothing on
        // screen.
        when (result) {
            AssignmentResult.SUCCESS -> {
                view?.showAssignSuccess()
                // Attaching again disposes the current load and subscribes anew, which reloads the
                // list at once through the Unit in the merge.
                onViewAttached()
                syncManager.startSync()
            }
            AssignmentResult.GENERAL_FAILURE -> view?.showError()
            AssignmentResult.CLASH -> view?.showClashDialog()
            else -> {
            }
        }
    }

    @SuppressLint("CheckResult")
    fun onTaskSelected(viewModel: TaskRecyclerViewModel) {
        // The four callbacks are onNext, onError, onComplete and onSubscribe; the spinner turns on
        // when the request subscribes and off when it completes.
        unassignedTasksRepository.requestTask(viewModel.guid)
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe(
                { result -> onTaskRequestResult(result) },
                { onRequestError(it) },
                { onRequestComplete() },
                { onRequestStart(it) }
            )
    }

    private fun onRequestStart(disposable: Disposable) {
        view?.setLoading(true)
    }

    private fun onRequestError(e: Throwable) {
        view?.showError()
    }

    private fun onRequestComplete() {
        view?.setLoading(false)
    }

    private fun toListItem(
        viewModel: TaskRecyclerViewModel,
        updatedAt: String
    ): TaskItem {
        return TaskItem(viewModel, updatedAt)
    }

    private fun getTag() = tagLazy.value
}
