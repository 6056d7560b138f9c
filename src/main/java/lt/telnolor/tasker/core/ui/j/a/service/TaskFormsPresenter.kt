/*
 * Drives the task evaluations screen. startLoading starts a delayed progress timer and then loads
 * the task, combining the value from observeAuthToken (used as the logged-in user guid), the form
 * count for the task type and the evaluation rows into a TaskFormDto. That DTO sets the add button
 * state, the empty message and the grouped list. A loaded result and a load error both cancel the
 * timer and hide progress. openEvaluationsForm checks task status and ownership once before
 * navigating, and deleteEvaluation runs the delete use case.
 */
package lt.telnolor.tasker.core.ui.j.a.service

import android.annotation.SuppressLint

import app.material.repository.MaterialSyncRepository
import app.inject.usecase.EvaluationUseCase as DeleteEvaluationUseCase

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.repository.EvaluationFormRepository
import lt.telnolor.tasker.core.repository.EvaluationRepository
import lt.telnolor.tasker.core.geo.StringProvider
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.demo.R

import java.util.concurrent.TimeUnit

class TaskFormsPresenter @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val logger: DelegatingLogger,
    private val taskRepository: MaterialSyncRepository,
    private val evaluationRepository: EvaluationRepository,
    private val formRepository: EvaluationFormRepository,
    private val translationResolver: StringProvider,
    private val accountant: AccountSession,
    private val evaluationDeleteUseCase: DeleteEvaluationUseCase
) : BasePresenter<EvaluationsView>() {
    private val tag by lazy { TaskFormsPresenter::class.java.simpleName }

    /**
     * Holds the progress timer so that a result or an error can cancel it before it fires; each
     * startLoading call replaces it.
     */
    private var loadDisposable: Disposable? = null

    /**
     * The timer starts before loading, so a load that ends within 500 ms disposes it and the
     * indicator never appears.
     */
    @SuppressLint("CheckResult")
    fun startLoading(taskGuid: String, isEvaluationAllowed: Boolean) {
        // The progress indicator is shown only if loading takes longer than 500 ms
        loadDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .compose(schedulerProvider.applySchedulers())
            .subscribe { showProgressAfterDelay(it) }
        loadForms(taskGuid, isEvaluationAllowed)
    }

    private fun showProgressAfterDelay(timer: Long) {
        view?.setProgressVisible(true)
    }

    @SuppressLint("CheckResult")
    private fun loadForms(taskGuid: String, isEvaluationAllowed: Boolean) {
        // The fourth callback passes the subscription to onSubscribe, so the base presenter's
        // disposables own the load.
        taskRepository.getTask(taskGuid)
            .flatMap { task -> loadFormsForTask(taskGuid, task) }
            .compose(schedulerProvider.applySchedulers())
            .subscribe(
                { onTaskFormsLoaded(isEvaluationAllowed, it) },
                { onLoadError(it) },
                { onLoadComplete() },
                { onSubscribe(it) })
    }

    private fun loadFormsForTask(taskGuid: String,  task: TaskEntity,): Observable<TaskFormDto> {
        // combineLatest waits until all three sources have emitted once, then rebuilds the DTO
        // whenever any of them emits again, so a new row list or form count refreshes the screen.
        return Observable.combineLatest(
            accountant.observeAuthToken(),
            formRepository.getFormCountByTaskType(task.taskTypeGuid),
            evaluationRepository.getEvaluationViewItems(taskGuid),
            { userGuid, forms, items ->
                createTaskFormDto(task, userGuid, forms, items)
            }
        )
    }

    private fun createTaskFormDto(
        task: TaskEntity,
        loggedInUserGuid: String,
        formCount: Long,
        items: List<EvaluationsFormsViewModel>,
    ): TaskFormDto {
        // For a user who is not the task owner, every row is marked required; the rows are changed
        // in place before they are wrapped.
        if (loggedInUserGuid != task.userGuid) {
            items.forEach { it.evaluationsFormRequired = true }
        }

        return TaskFormDto(loggedInUserGuid, task, formCount, items)
    }

    private fun onTaskFormsLoaded(isEvenlyFromAccessibleToContributor: Boolean, taskForms: TaskFormDto) {
        // Adding is enabled only for IN_PROGRESS tasks, while visibility is decided separately
        // below.
        view?.setAddEnabled(taskForms.task.status == TaskStatus.IN_PROGRESS)
        // With no forms for the task type, the add button is hidden and the no-forms message is
        // shown.
        if (taskForms.formsCount == 0L) {
            view?.setAddVisible(false)
            view?.showEmptyMessage(R.string.err_there_are_no_evaluation_forms)
        } else {

            // Only the task owner sees the add button, and only while the status is not closed;
            // for example, a non-owner never sees it.
            val showAddEvaluationForm = taskForms.loggedInUserGuid == taskForms.task.userGuid && !taskForms.task.status.isClosed()
            view?.setAddVisible(showAddEvaluationForm)
            val messageRes = if (taskForms.task.status == TaskStatus.IN_PROGRESS) {
                R.string.lbl_tab_page_add_button_explanation
            } else {
                R.string.lbl_tab_page_no_add_button_explanation
            }
            view?.showEmptyMessage(messageRes)
        }
        // Runs on every combined emission; disposing an already disposed timer has no effect.
        loadDisposable?.dispose()

        // The flag passed as active is set on every row by buildListItems.
        view?.showItems(buildListItems(taskForms.items, translationResolver, isEvenlyFromAccessibleToContributor))
        view?.setProgressVisible(false)
    }

    private fun onDeleted(success: Boolean) {
        // no-op
    }

    private fun showDeleteError(error: Throwable) {
        view?.showError(error)
    }

    private fun onLoadComplete() {
        // no-op
    }

    private fun onLoadError(error: Throwable) {
        handleError(error)
    }

    private fun onSubscribe(disposable: Disposable) {
        disposables().add(disposable)
    }

    /**
     * Shared by load failures and openEvaluationsForm failures: it stops the progress timer, logs
     * with the class tag, shows the error and hides progress.
     */
    fun handleError(error: Throwable) {
        loadDisposable?.dispose()
        logger.errorWithThrowable(tag, "onError", error)
        view?.showError(error)
        view?.setProgressVisible(false)
    }

    @SuppressLint("CheckResult")
    fun openEvaluationsForm(taskGuid: String, evaluationsFormGuid: String, isStrict: Boolean) {
        // take(1) uses only the first token and task pair, so later changes never reopen the form;
        // a non-owner of an in-progress task gets no response.
        disposables().add(Observable.combineLatest(
            accountant.observeAuthToken(),
            taskRepository.getByGuid(taskGuid),
            { loggedIUserGuid, task -> pairUserWithTask(loggedIUserGuid, task) })
            .take(1)
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ (loggedInUserGuid, task) ->
                if (task.status != TaskStatus.IN_PROGRESS) {
                    view?.showMessage(R.string.err_task_not_in_progress)
                } else if (loggedInUserGuid == task.userGuid) {
                    view?.openEvaluationForm(taskGuid, evaluationsFormGuid, isStrict)
                }
            }, { handleError(it) }))
    }

    private fun pairUserWithTask(loggedInUserGuid: String, task: TaskEntity): Pair<String, TaskEntity> {
        return loggedInUserGuid to task
    }


    @SuppressLint("CheckResult")
    fun deleteEvaluation(taskGuid: String, formGuid: String) {
        // Success reaches onDeleted, which does nothing, and a failure is shown through the view;
        // this method does not reload the list.
        evaluationDeleteUseCase.execute(
            taskGuid,
            formGuid
        )
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ onDeleted(it) }, { showDeleteError(it) })
    }
}
