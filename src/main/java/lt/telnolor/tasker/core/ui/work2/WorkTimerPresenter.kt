/*
 * Drives the work tab of a task: it loads the account, the task and its work items, groups them
 * under date headers, renders them and steers the shared WorkTimer. Attaching the view hands it to
 * the timer, and detaching stops the timer and drops the view. startTracking arms a delayed
 * loading indicator and subscribes to the combined data; every emission passes through
 * combineToViewState and then renderState, which starts, stops or restarts the timer based on task
 * status and changes in item count.
 */
package lt.telnolor.tasker.core.ui.work2

import android.annotation.SuppressLint
import app.material.repository.MaterialSyncRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.repository.UserDao
import lt.telnolor.tasker.core.repository.WorkDao as WorkRepository
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.core.ui.work2.WorkViewModel.Factory.fromWorkViewModel
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.demo.R

class WorkTimerPresenter @Inject constructor(private val schedulerProvider: SchedulerProvider,
                private val logger: DelegatingLogger,
                private val taskRepository: MaterialSyncRepository,
                private val worksRepository: WorkRepository,
                private val workTimeTimer: WorkTimer,
                private val accountant: AccountSession,
                private val userRepository: UserDao,
                private val settings: SettingsSingleton) : BasePresenter<WorkView>() {

    /**
     * Stopping before clearing the view keeps further ticks from reaching a detached view.
     */
    override fun onViewDetached() {
        workTimeTimer.stop()
        workTimeTimer.view = null
        super.onViewDetached()
    }

    override fun onViewAttached() {
        // This assignment compiles only because WorkView is a WorkTimerView subtype; the timer
        // then draws its ticks straight into the view.
        workTimeTimer.view = view
        super.onViewAttached()
    }

    /**
     * Holds the delayed loading-indicator timer; renderState disposes it, so data arriving within
     * 500 ms never shows the indicator.
     */
    private var tickSubscription: Disposable? = null


    /**
     * Start tracking time.
     * @param taskGuid [String]
     */
    fun startTracking(taskGuid: String) {
        // Shows the loading indicator only if the data takes longer than 500 ms to arrive
        tickSubscription = Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(schedulerProvider.applySchedulers())
                .subscribe { onTimerTick(it) }
        loadTaskAndWorks(taskGuid)
    }


    @SuppressLint("CheckResult")
    private fun loadTaskAndWorks(taskGuid: String) {
        // combineLatest emits only after all three sources have emitted, then again on each later
        // emission from any of them, so any change to the token, the task or the work items
        // re-renders the whole state.
        Observable.combineLatest(

                accountant.observeAuthToken(),
                taskRepository.getTask(taskGuid),
                worksRepository.getWorkItemsByDate(taskGuid, settings.currencySymbol),
                { loggedInUserGuid,
                  task,
                  listWorkViewModels ->
                    combineToViewState(loggedInUserGuid,
                            task,
                            listWorkViewModels)
                })
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        { state: WorkViewModelStatus ->
                            renderState(taskGuid, state)
                        },
                        { error: Throwable ->
                            showError(error)
                        }
                        ,
                        {
                        },
                        {
                            onSubscribed(it)
                        })

    }

    /**
     * Item count, headers included, recorded at the last timer restart; it starts at 0, so the
     * first non-empty list counts as growth.
     */
    private var lastItemCount = 0

    private val tag: String by lazy { WorkTimerPresenter::class.java.simpleName }


    private fun onTimerTick(time: Long) {
        view?.setLoading(true)
    }

    /**
     *
     * @param state [WorkViewModelStatus]
     * @param taskGuid [String]
     */
    private fun renderState(taskGuid: String, state: WorkViewModelStatus) {
        view?.showEmptySubText(
                if (state.taskEntity.status == TaskStatus.IN_PROGRESS)
                    R.string.lbl_tab_page_add_button_explanation
                else R.string.lbl_tab_page_no_add_button_explanation)

        if (state.taskEntity.status == TaskStatus.IN_PROGRESS) {
            view?.setAddEnabled(true)
            // A list longer than lastItemCount is non-empty, so last() cannot throw. Growth whose
            // last row has no user name (or is not a WorkViewModel), or any shrink, stops the
            // timer so the next start recounts its base; for example, lastItemCount 3 and a new
            // list of 5 with an unnamed last row sets it to 5 and restarts.
            if (state.itemList.size > lastItemCount && (state.itemList.last() as? WorkViewModel)?.userNameSurname.isNullOrEmpty()) {
                workTimeTimer.stop()
                lastItemCount = state.itemList.size
            } else if (state.itemList.size < lastItemCount) {
                workTimeTimer.stop()
                lastItemCount = state.itemList.size
            }
            // If no stop preceded this call and the timer is still running, start returns at once.
            workTimeTimer.start(taskGuid)
            // The timer is shown as running only for the user who owns the task.
            view?.setRunning(state.userGuid == state.taskEntity.userGuid)
        } else {
            workTimeTimer.stop()
            view?.setRunning(false)
            view?.showElapsed(0, 0, 0)
            view?.setAddEnabled(false)
        }
        // Adding is offered only to the task's owner, and only while the status is not closed.
        view?.setAddVisible(state.userGuid == state.taskEntity.userGuid && !state.taskEntity.status.isClosed)
        tickSubscription?.dispose()
        showItems(state.itemList)
    }

    /**
     *
     * @param items [List]
     */
    fun showItems(items: List<TaskListItem>) {
        view?.showItems(items)
        view?.setLoading(false)
    }

    /**
     *
     * @param disposable [Disposable]
     */
    private fun onSubscribed(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     *
     * @param taskGuid String
     * @param workGuid String
     */
    @SuppressLint("CheckResult")
    fun startWorkIfOwner(taskGuid: String, workGuid: String) {
        // If the task is not IN_PROGRESS a message is shown; for the owner the job opens with 0
        // elapsed seconds and the given work guid; anyone else gets no response. Later emissions
        // from either source repeat this check.
        Observable.combineLatest(
                accountant.observeAuthToken(),
                taskRepository.getByGuid(taskGuid),
                { accountGuid, task ->
                    accountGuid to task
                })
                .compose(schedulerProvider.applySchedulers())
                .subscribe({ (loggedInUserGuid, task) ->
                    if (task.status != TaskStatus.IN_PROGRESS) {
                        view?.showMessage(R.string.err_task_not_in_progress)
                    } else if (loggedInUserGuid == task.userGuid) {
                        view?.openJob(taskGuid, 0L, workGuid)
                    }
                }, { error: Throwable ->
                    showError(error)
                }, {
                }, {
                    onSubscribed(it)
                })
    }


    /**
     *
     * @param accountGuid [String]
     * @param task [TaskEntity]
     * @param items [List]
     * @return [WorkViewModelStatus]
     */
    private fun combineToViewState(accountGuid: String, task:  TaskEntity, items: List<WorkViewModel>):
            WorkViewModelStatus {
        // Items whose userGuid matches the logged-in account are replaced by fromWorkViewModel();
        // all others pass through unchanged, in input order, before the headers are inserted.
        val workItemsWithUserName: MutableList<TaskListItem> = ArrayList()
        for (item in items) {
            var itemToAdd = item
            if (accountGuid == item.userGuid) {
                itemToAdd = item.fromWorkViewModel()
            }
            workItemsWithUserName.add(itemToAdd)
        }
        val itemList: List<TaskListItem> = WorkItemGrouper.withDateHeaders(workItemsWithUserName)
        return WorkViewModelStatus(accountGuid,  task, itemList)
    }


    /**
     *
     * @param e [Throwable]
     */
    fun showError(e: Throwable) {
        logger.errorWithThrowable(tag, "onError", e)
        view?.showError(e)
        view?.setLoading(false)
    }

    fun openNewWork(taskGuid: String) {
        // Passes the last tick value, which is still 0 if the timer has never ticked.
        view?.openJob(taskGuid, workTimeTimer.elapsedSeconds, null)
    }

}
