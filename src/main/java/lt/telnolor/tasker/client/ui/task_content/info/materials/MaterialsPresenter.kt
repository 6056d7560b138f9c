/*
 * Drives a task's materials tab. load starts a 500 ms timer that shows a spinner, then subscribes
 * to the task's materials and to the pairing of the account token with the task. Each material
 * list is grouped using the stored currency symbol and sent to the view; a list or any error
 * cancels the pending spinner and hides progress. The token/task pairing decides whether the add
 * button is enabled and visible and which empty text appears. checkMaterialInProgress applies the
 * same pairing once to decide whether a material may be opened.
 */
package lt.telnolor.tasker.client.ui.task_content.info.materials

import android.annotation.SuppressLint
import app.material.repository.TaskMaterialRepository
import lt.telnolor.tasker.core.repository.TaskRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.tabs.buildGroupedItems
import lt.telnolor.tasker.core.ui.di.content.MaterialsView
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.demo.R

class MaterialsPresenter @Inject constructor(
        private val schedulerProvider: SchedulerProvider,
        private val logger: DelegatingLogger,
        private val taskRepository: TaskRepository,
        private val materialsRepository: TaskMaterialRepository,
        private val settings: SettingsSingleton,
        private val accountant: AccountSession
) :
        BasePresenter<MaterialsView>() {

    /**
     * The simple class name is computed on first use and then reused as the logging tag.
     */
    private val tagProvider = lazy { MaterialsPresenter::class.java.simpleName }
    private val tag get() = tagProvider.value

    /**
     * This is kept outside disposables so that a material emission or an error can cancel only the
     * progress timer.
     */
    private var timerSubscription: Disposable? = null

    @SuppressLint("CheckResult")
    private fun loadMaterials(taskGuid: String) {

        // The symbol is read once for each load, so a later change only takes effect when load
        // runs again.
        val symbol = settings.getCurrencySymbol()
        materialsRepository.observeTaskMaterials(taskGuid)
                .map { entities -> buildGroupedItems(entities, symbol) as List<TaskListItem> }
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        {
                            // If data arrives within 500 ms, the spinner never appears. Once the
                            // timer has fired, showItems still hides it.
                            timerSubscription?.dispose()
                            showItems(it)
                        },
                        ::showError,
                        {},
                        { disposable -> disposables.add(disposable) }
                )
    }

    @SuppressLint("CheckResult")
    private fun loadTaskStatus(taskGuid: String) {
        disposables.add(
                Observable.combineLatest(
                        accountant.observeAuthToken(),
                        taskRepository.getTask(taskGuid),
                        BiFunction { loggedInUser: String, task: TaskEntity -> Pair(loggedInUser, task) })
                        .compose(schedulerProvider.applySchedulers())
                        .subscribe(
                                {

                                    // The button is enabled only while the task is IN_PROGRESS. It
                                    // stays visible when the token value equals userGuid and
                                    // isClosed() is false, so the owner of a task in another open
                                    // status sees it disabled.
                                    view?.setAddButtonEnabled(it.second.status == TaskStatus.IN_PROGRESS)
                                    view?.setAddButtonVisible(it.first == it.second.userGuid && !it.second.status.isClosed())
                                    // The empty-list text matches the enabled state, which
                                    // explains why adding is or is not possible.
                                    view?.setEmptyText(if (it.second.status == TaskStatus.IN_PROGRESS) R.string.lbl_tab_page_add_button_explanation else R.string.lbl_tab_page_no_add_button_explanation)
                                },
                                ::showError
                        )
        )
    }

    /**
     * This is the error handler for every stream here. It cancels the pending spinner, logs under
     * the class tag, shows the error and hides progress.
     */
    fun showError(e: Throwable) {
        timerSubscription?.dispose()
        logger.errorWithThrowable(tag, "onError", e)
        view?.showError(e)
        view?.showProgress(false)
    }

    fun showItems(items: List<TaskListItem>) {
        view?.showItems(items)
        view?.showProgress(false)
    }

    @SuppressLint("CheckResult")
    fun checkMaterialInProgress(taskGuid: String, materialGuid: String) {
        // This subscription is added to disposables and takes only the first result, so it ends
        // on detach and does not react to later token or task changes.
        disposables.add(Observable.combineLatest(
                accountant.observeAuthToken(),
                taskRepository.getByGuid(taskGuid),
                BiFunction { loggedInUser: String, task: TaskEntity -> loggedInUser to task })
                .take(1)
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    // The branches are checked in order. A task that is not IN_PROGRESS shows a
                    // message to anyone. An in-progress task opens only when the token value
                    // equals userGuid; otherwise nothing happens.
                    when {
                        it.second.status != TaskStatus.IN_PROGRESS -> view?.showMessage(R.string.err_task_not_in_progress)
                        it.first == it.second.userGuid -> view?.openMaterial(taskGuid, materialGuid)
                    }
                }, ::showError))
    }

    fun load(taskGuid: String) {
        // Progress is shown only if the materials take longer than 500 ms to arrive
        timerSubscription = Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(schedulerProvider.applySchedulers())
                .subscribe { view?.showProgress(true) }

        // The two loads run independently and share the error handler. Either one failing cancels
        // the spinner.
        loadMaterials(taskGuid)
        loadTaskStatus(taskGuid)
    }

}
