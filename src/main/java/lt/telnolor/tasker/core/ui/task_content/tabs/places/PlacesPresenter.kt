/*
 * Loads a task's places for the places tab and keeps the scan button and hint text in step with
 * the task and the auth token. loadTask starts a 500 ms timer that turns on the loading indicator,
 * then runs a one-off place query and a live task observation. Success of the query, or any error,
 * cancels the timer and clears loading. Both streams go to the inherited disposables; the timer is
 * held apart in refreshSubscription so it can be cancelled.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.places

import android.annotation.SuppressLint
import lt.telnolor.tasker.core.repository.TaskRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.repository.PlaceRecordDao
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.demo.R
import java.util.concurrent.TimeUnit

class PlacesPresenter @Inject constructor(
        private val schedulerProvider: SchedulerProvider,
        private val logger: DelegatingLogger,
        private val taskRepository: TaskRepository,
        private val placesRepository: PlaceRecordDao,
        private val accountant: AccountSession
) : BasePresenter<PlaceView>() {

    private var refreshSubscription: Disposable? = null

    private val tagName by lazy {
        PlacesPresenter::class.java.simpleName
    }

    fun loadTask(taskGuid: String) {
        // Loading indicator appears only if the places are not loaded within 500 ms
        refreshSubscription = Observable
                .timer(500, TimeUnit.MILLISECONDS)
                .compose(schedulerProvider.applySchedulers())
                .subscribe {
                    view?.setLoading(true)
                }

        // The timer is stored before the query starts, so a result can cancel it.
        loadPlaces(taskGuid)

        observeTask(taskGuid)
    }

    @SuppressLint("CheckResult")
    private  fun loadPlaces(taskGuid: String) {
        val source = taskRepository.getByGuid(taskGuid)
                .flatMap {
                    placesRepository.findPlaces(it.guid, it.objectGuid)
                }
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    refreshSubscription?.dispose()
                    showPlaces(it)
                }, this::handleError)
        disposables.add(source)
    }

    @SuppressLint("CheckResult")
    private fun observeTask(taskGuid: String) {
        // combineLatest emits only after both the auth token and the task have emitted. It then
        // emits again whenever either one changes, so the controls follow status and token
        // changes.
        val source = Observable.combineLatest(accountant.observeAuthToken(), taskRepository.getTask(taskGuid), BiFunction { loggedInUser: String, task: TaskEntity -> Pair(loggedInUser, task) })
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    val loggedInUser = it.first
                    val task = it.second
                    view?.setScanEnabled(task.status == TaskStatus.IN_PROGRESS)
                    // The button shows only when the token value equals task.userGuid and the
                    // status is not closed. Scanning is enabled only while the task is
                    // IN_PROGRESS, so the owner of an open task in another status sees a disabled
                    // button.
                    view?.setScanButtonVisible(loggedInUser == task.userGuid && !task.status.isClosed())
                    view?.showMessage(when (task.status) {
                        TaskStatus.IN_PROGRESS -> R.string.lbl_tab_page_add_button_explanation
                        else -> R.string.lbl_tab_page_no_add_button_explanation
                    })
                }, { this.handleError(it) })

        disposables.add(source)
    }

    /**
     * The shared error path for both streams. It cancels the pending timer so the indicator cannot
     * appear after a failure, then logs, reports the error and clears loading.
     */
    fun handleError(e: Throwable) {
        refreshSubscription?.dispose()
        logger.errorWithThrowable(tagName, "onError", e)
        view?.showError(e)
        view?.setLoading(false)
    }

    fun showPlaces(items: List<TaskListItem>) {
        view?.showPlaces(items)
        view?.setLoading(false)
    }
}
