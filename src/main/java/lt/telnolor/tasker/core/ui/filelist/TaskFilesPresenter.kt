/*
 * Drives a task's file list screen: start() arms a delayed progress spinner, builds one list from
 * object, task and equipment files, and watches the session token and task to set the add
 * controls. The file list comes from a chain that rebuilds and re-shows the whole list whenever
 * any source emits, and the first delivery cancels the spinner timer held in loadingTimer. Item
 * opening is checked against the task's assigned user on each request, and deletion splits files
 * by change status. openItem posts sync registration events on the event bus. Subscriptions go
 * into disposables(), except the timer and the delete chain.
 */
package lt.telnolor.tasker.core.ui.filelist

import android.annotation.SuppressLint
import app.material.repository.MaterialSyncRepository
import app.sync.events.SyncEventBus
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.storage.local.Storage
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.geo.StringProvider
import lt.telnolor.tasker.core.models.ObjectFileEntity
import lt.telnolor.tasker.core.models.equipments.EquipmentFileEntity
import lt.telnolor.tasker.core.models.file.FileEntity
import lt.telnolor.tasker.core.repository.EquipmentFileDao
import lt.telnolor.tasker.core.repository.FileRepository
import lt.telnolor.tasker.core.repository.ObjectFileDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.sync2.ChangeStatus
import lt.telnolor.tasker.core.sync2.events.ItemSyncEvent
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.list.holder.TaskItemHeaderViewModel as HeaderItem
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.AbstractFileViewModel
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.SavedFileViewModel as FileViewModel
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.FlaggedFileViewModel
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.PlainFileViewModel
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.SavedFileViewModel
import lt.telnolor.tasker.core.ui.work2.WorkItemGrouper
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.demo.R
import java.util.concurrent.TimeUnit

/**
 * Silences the lint check on unused subscribe() results; the delete chain in deleteItems and the
 * timer assignment keep their Disposables outside disposables().
 */
@SuppressLint("CheckResult")
class TaskFilesPresenter @Inject
constructor(
    private val schedulerProvider: SchedulerProvider,
    private val logger: DelegatingLogger,
    private val eventBusRx2: EventBus,
    private val storage: Storage,
    private val taskRepository: MaterialSyncRepository,
    private val fileRepository: FileRepository,
    private val objectFileRepository: ObjectFileDao,
    private val translationResolver: StringProvider,
    private val accountant: AccountSession,
    private val settings: SettingsSingleton,
    private val equipmentFilesRepository: EquipmentFileDao
) :
    BasePresenter<FileListView>() {

    private val tag by lazy { TaskFilesPresenter::class.java.simpleName }

    // Set by start() and disposed in loadFiles when items first arrive, so the spinner only
    // appears when loading takes longer than the timer delay.
    private var loadingTimer: Disposable? = null

    fun start(taskGuid: String) {
        // If items arrive after 200 ms, the timer is disposed before it fires and no spinner
        // shows; at 800 ms the spinner appears at 500 ms and showItems hides it.
        loadingTimer = Observable.timer(500, TimeUnit.MILLISECONDS)
            .compose(schedulerProvider.applySchedulers())
            .subscribe { view?.setProgressVisible(true) }
        loadFiles(taskGuid)
        observeTaskState(taskGuid)
    }

    private fun loadFiles(taskGuid: String) {
        val disposable = buildFileItems(taskGuid)
            .compose(schedulerProvider.applySchedulers())
            .subscribe({
                // Runs on every emission; after the first one, disposing the already disposed
                // timer does nothing.
                loadingTimer?.dispose()
                showItems(it)
            }, { handleError(it) })
        disposables().add(disposable)
    }

    private fun buildFileItems(taskGuid: String)
            : Observable<List<TaskListItem>> {
        // The task is loaded by guid and its objectGuid feeds the object-file and equipment-file
        // queries, while task files are queried by the task guid itself.
        return taskRepository.getByGuid(taskGuid)
            .map { it.objectGuid }
            .flatMap {
                // Emits only after all three sources have emitted once, then again on any later
                // change, rebuilding the full list each time.
                Observable.combineLatest(
                    objectFileRepository.getByTask(it)
                        .map { toObjectFileItems(it) },
                    fileRepository.getFilesByWork(taskGuid)
                        .map { toTaskFileItems(it) },
                    equipmentFilesRepository.getFilesByOwner(it)
                        .map { toEquipmentFileItems(it) },
                    { oFiles, tFiles, eFiles ->
                        val list = ArrayList<TaskListItem>()
                        // Sections always come in the order object, task, equipment, and an empty
                        // source adds neither its header nor items; with no object files and three
                        // task items the list is one task header plus those three.
                        with(list) {
                            if (oFiles.isNotEmpty()) {
                                add(
                                    HeaderItem(
                                        translationResolver.getString2(R.string.lbl_object_files),
                                        true
                                    )
                                )
                                addAll(oFiles)
                            }
                            if (tFiles.isNotEmpty()) {
                                add(
                                    HeaderItem(
                                        translationResolver.getString2(R.string.lbl_task_files),
                                        true
                                    )
                                )
                                addAll(tFiles)
                            }
                            if (eFiles.isNotEmpty()) {
                                add(
                                    HeaderItem(
                                        translationResolver.getString2(R.string.lbl_equipments_files),
                                        true
                                    )
                                )
                                addAll(eFiles)
                            }
                        }
                        list
                    })
            }
    }

    private fun toObjectFileItems(it: List<ObjectFileEntity>): List<TaskListItem> {
        // A null originalName becomes an empty string; the mapped items are then passed through
        // WorkItemGrouper.withDateHeaders.
        return WorkItemGrouper.withDateHeaders(it.map {
            // Both trailing boolean arguments are false for every object file.
            FlaggedFileViewModel(
                it.guid,
                it.originalName ?: "",
                it.filePath,
                it.isProgress,
                it.checksum,
                it.created,
                it.dataStatus,
                false,
                false
            )
        })
    }

    private fun toTaskFileItems(it: List<FileEntity>): List<TaskListItem> {
        return WorkItemGrouper.withDateHeaders(it.map {
            PlainFileViewModel(
                it.guid,
                it.originalName ?: "",
                it.filePath,
                it.isProgress,
                it.checksum,
                it.created,
                it.dataStatus
            )
        })
    }

    private fun toEquipmentFileItems(it: List<EquipmentFileEntity>): List<TaskListItem> {
        return WorkItemGrouper.withDateHeaders(it.map {
            SavedFileViewModel(
                it.guid,
                it.originalName ?: "",
                it.filePath,
                it.isProgress,
                it.checksum,
                it.created,
                it.dataStatus
            )
        })
    }

    // Re-evaluates the add controls each time either the token or the task emits.
    private fun observeTaskState(taskGuid: String) {
        disposables().add(
            Observable.combineLatest(
                accountant.observeAuthToken(),
                taskRepository.getTask(taskGuid),
                { user, task -> user to task }
            )
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                    {
                        val loggedInUser = it.first

                        // Adding is enabled only when settings allow file creation and the task is
                        // IN_PROGRESS.
                        view?.setAddEnabled(settings.canCreateFiles() && it.second.status == TaskStatus.IN_PROGRESS)
                        // The button shows only when the emitted token value equals the task's
                        // userGuid and the status is not closed, so a visible button can still be
                        // disabled, for example on an assigned but not started task.
                        view?.setAddButtonVisible(loggedInUser == it.second.userGuid && !it.second.status.isClosed())
                        view?.setEmptyText(
                            if (it.second.status == TaskStatus.IN_PROGRESS)
                                R.string.lbl_tab_page_add_button_explanation
                            else
                                R.string.lbl_tab_page_no_add_button_explanation
                        )
                    },
                    this::handleError
                )
        )
    }

    // Shared error path for the load, state and item-action chains; deleteItems handles its own
    // errors.
    fun handleError(e: Throwable) {
        logger.errorWithThrowable(tag, "onError", e)
        view?.showError(e)
        view?.setProgressVisible(false)
    }

    fun requestItemAction(taskGuid: String, viewModel: AbstractFileViewModel) {
        // take(1) uses only the first token and task pair and then completes, so later changes do
        // not reopen the item.
        disposables().add(Observable.combineLatest(
            accountant.observeAuthToken(),
            taskRepository.getByGuid(taskGuid),
            { user, task -> user to task }
        )
            .take(1)
            .compose(schedulerProvider.applySchedulers())
            .subscribe(
                {
                    // Items open only for the user assigned to the task, once per request.
                    if (it.first == it.second.userGuid) {
                        view?.openItem(viewModel)
                    }
                },
                this::handleError
            ))
    }

    // Also hides the spinner that start() may have shown.
    fun showItems(items: List<TaskListItem>) {
        view?.showItems(items)
        view?.setProgressVisible(false)
    }

    fun deleteItems(selectedItems: List<FileViewModel>) {
        // An empty selection returns before the spinner is shown or any query is made.
        if (selectedItems.isEmpty()) {
            return
        }
        view?.setProgressVisible(true)
        // Files are looked up by fileGuid, so a selected guid with no stored file is not counted
        // either way.
        fileRepository.getByGuids(selectedItems.map { it.fileGuid })
            .compose(schedulerProvider.applySchedulers())
            .map { it.groupBy { it.dataStatus == ChangeStatus.NO_CHANGE } }
            .flatMap { raw ->
                // Files with local changes are deleted; unchanged ones are passed on and counted
                val fList = raw[false].orEmpty()
                // toList waits for every delete to complete; with no changed files the merge
                // completes at once and the chain still goes on to report the unchanged ones.
                Observable.merge(
                    fList.map {
                        fileRepository.delete(it.guid)
                    }
                )
                    .toList().toObservable()
                    .map { raw[true] ?: ArrayList<FileEntity>() }
            }
            .singleOrError()
            .subscribe({
                view?.setProgressVisible(false)
                if (it.isNotEmpty()) view?.showDeleteError(it.size)
                logger.debug(
                    tag, selectedItems.toString()
                )
            }, {
                // This path only prints and hides the spinner, without calling showError.
                it.printStackTrace()
                view?.setProgressVisible(false)
            })
    }

    fun openItem(viewModel: FileViewModel) {
        // Flagged items register as object files and plain items as task files; a view model of
        // any other type posts nothing.
        if (viewModel is FlaggedFileViewModel) {
            eventBusRx2.post(
                SyncEventBus.COMMAND_REGISTER,
                ItemSyncEvent(ObjectFileEntity::class.java, storage, viewModel.fileGuid)
            )
        } else if (viewModel is PlainFileViewModel) {
            eventBusRx2.post(
                SyncEventBus.COMMAND_REGISTER,
                ItemSyncEvent(FileEntity::class.java, storage, viewModel.fileGuid)
            )
        }
    }
}
