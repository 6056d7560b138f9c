/*
 * Drives the route history tab for one task. startLoading starts a 500 ms timer that shows the
 * progress indicator, loads the task's routes as list items, and watches the value from
 * observeAuthToken together with the task to set the add button and empty-state text. When route
 * items arrive, the timer is disposed, so a load that finishes within 500 ms never shows progress;
 * the items are then shown and progress is hidden. Errors from any stream are logged and hide
 * progress. openTaskRoute reads the same token and task once and opens the route only when the
 * task is in progress and its userGuid matches the token value.
 */
package lt.telnolor.tasker.core.ui.routehistory

import android.annotation.SuppressLint
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.models.RouteHistoryEntity
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.repository.RouteHistoryDao as RouteHistoryRepository
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.demo.R
import app.material.repository.MaterialSyncRepository

class RouteHistoryPresenter @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val logger: DelegatingLogger,
    private val taskRepository: MaterialSyncRepository,
    private val routeHistoryRepository: RouteHistoryRepository,
    private val settings: SettingsSingleton,
    private val accountant: AccountSession) : BasePresenter<RouteTabsView>() {

    /**
     * Kept outside disposables so the route-load callback can cancel the pending progress timer.
     * It is reassigned on each startLoading call.
     */
    private var timerSubscription: Disposable? = null
    /**
     * Computed on first use as the class's simple name, then reused as the log tag.
     */
    private val logTag: String by lazy { RouteHistoryPresenter::class.java.simpleName }

    @SuppressLint("CheckResult")
    fun startLoading(taskGuid: String) {
        // The timer emits once after 500 ms. If routes load first, onRouteHistoriesLoaded disposes
        // it before it fires, so progress only appears for slower loads.
        timerSubscription = Observable.timer(500L, TimeUnit.MILLISECONDS)
                .compose (schedulerProvider.applySchedulers())
                .subscribe { onTimerTick(this@RouteHistoryPresenter, it) }
        // Both streams start right after the timer and run independently of each other.
        loadRouteHistory(taskGuid)
        observeTaskState(taskGuid)
    }

    /**
     * The tick value is ignored; the single timer emission only turns progress on.
     */
    private fun onTimerTick(presenter: RouteHistoryPresenter, tick: Long) {
        presenter.view?.setProgressVisible(true)
    }

    @SuppressLint("CheckResult")
    private fun loadRouteHistory(taskGuid: String) {
        // Each list the DAO emits is mapped to grouped items and pushed to the view. The first
        // success also cancels the timer.
        disposables.add(routeHistoryRepository.getRoutesByClient(taskGuid)
                .map { mapToListItems(this@RouteHistoryPresenter, it) }
                .compose (schedulerProvider.applySchedulers())
                .subscribe(
                        { onRouteHistoriesLoaded(this@RouteHistoryPresenter, it) },
                        { onRouteHistoriesError(this@RouteHistoryPresenter, it) })
        )
    }

    @SuppressLint("CheckResult")
    private fun observeTaskState(taskGuid: String) {
        // combineLatest emits again whenever either the token or the task changes. This keeps the
        // add button and empty text in step with task updates for as long as the subscription
        // lives.
        disposables.add(Observable.combineLatest(
                accountant.observeAuthToken(),
                taskRepository.getTask(taskGuid),
                BiFunction(::combineUserAndTask))
                .compose (schedulerProvider.applySchedulers())
                .subscribe (
                        { onTaskStateLoaded(this@RouteHistoryPresenter, it) },
                        { onTaskStateError(this@RouteHistoryPresenter, it) }
                )
        )
    }

    private fun combineUserAndTask(loggedInUser: String, task: TaskEntity): Pair<String, TaskEntity> {
        return Pair(loggedInUser, task)
    }

    private fun onTaskStateLoaded(presenter: RouteHistoryPresenter, pair: Pair<String, TaskEntity>) {
        val (first, second) = pair
        // Enabling depends only on IN_PROGRESS, while visibility depends on ownership and the
        // closed state. For example, an owned task in a status that is neither in progress nor
        // closed shows a visible but disabled button.
        presenter.view?.setAddEnabled(second.status == TaskStatus.IN_PROGRESS)
        presenter.view?.setAddVisible(
                if (first != second.userGuid || second.status.isClosed()) false else true)
        // Set message to be shown
        if (second.status != TaskStatus.IN_PROGRESS) {
            presenter.view?.showEmptyText(R.string.lbl_tab_page_no_add_button_explanation)
        } else {
            presenter.view?.showEmptyText(R.string.lbl_tab_page_add_button_explanation)
        }
    }

    private fun onTaskStateError(presenter: RouteHistoryPresenter, error: Throwable) {
        presenter.handleError(error)
    }

    private fun mapToListItems(presenter: RouteHistoryPresenter, routes: List<RouteHistoryEntity>): List<TaskListItem> {
        // The currency symbol and distance unit are read from settings on each mapping, so every
        // emission picks up the current values.
        val listItems: MutableList<RouteHistoryItem> = ArrayList(routes.size)
        routes.forEach {
            listItems.add(RouteHistoryItem(
                    it.guid,
                    it.fromLocation,
                    it.fromCoordinatesLat,
                    it.fromCoordinatesLong,
                    it.toLocation,
                    it.toCoordinatesLat,
                    it.toCoordinatesLong,
                    it.distance,
                    it.duration,
                    it.price,
                    it.created,
                    presenter.settings.currencySymbol,
                    presenter.settings.distanceUnit.value))
        }

        // The view receives the result of groupByHeader, not the flat list built above.
        return groupByHeader(listItems)
    }

    private fun onRouteHistoriesLoaded(presenter: RouteHistoryPresenter, list: List<TaskListItem>) {
        // Disposing here stops a timer that has not fired yet. If the timer already showed
        // progress, showItems hides it.
        presenter.timerSubscription?.dispose()
        presenter.showItems(list)
    }

    private fun onRouteHistoriesError(presenter: RouteHistoryPresenter, error: Throwable) {
        presenter.handleError(error)
    }

    /**
     * Opens the route only when the task is in progress and belongs to the logged-in user
     */
    @SuppressLint("CheckResult")
    fun openTaskRoute(taskGuid: String, routeGuid: String) {
        // This subscription is added to disposables and handles only the first combined
        // emission, so handleTaskSelection runs once per call.
        disposables.add(Observable.combineLatest(
                accountant.observeAuthToken(),
                taskRepository.getByGuid(taskGuid),
                BiFunction(::zipUserWithTask))
                .take(1)
                .compose (schedulerProvider.applySchedulers())
                .subscribe(
                        { handleTaskSelection(this@RouteHistoryPresenter, taskGuid, routeGuid, it) },
                        { handleError(it) })
        )
    }

    /**
     * Pairs the values the same way combineUserAndTask does, for the one-shot selection stream.
     */
    private fun zipUserWithTask(loggedInUser: String, task: TaskEntity): Pair<String, TaskEntity>{
        return Pair(loggedInUser, task)
    }

    private fun handleTaskSelection(presenter: RouteHistoryPresenter, taskGuid: String, routeGuid: String, pair: Pair<String, TaskEntity>) {
        // Status is checked before ownership. A task that is not in progress shows an error even
        // to its owner, while an in-progress task owned by another user is ignored without any
        // message.
        if (pair.second.status != TaskStatus.IN_PROGRESS) {
            presenter.view?.showMessage(R.string.err_task_not_in_progress)
        } else if (pair.first == pair.second.userGuid){
            presenter.view?.openRoute(taskGuid, routeGuid)
        }
    }

    /**
     * Shared by both load streams and openTaskRoute. It hides progress but leaves any items
     * already shown in place.
     */
    fun handleError(e: Throwable) {
        logger.errorWithThrowable(logTag, "onError", e)
        view?.setProgressVisible(false)
    }

    /**
     * Items reach the view before progress is hidden.
     */
    fun showItems(items: List<TaskListItem>) {
        view?.showItems(items)
        view?.setProgressVisible(false)
    }
}
