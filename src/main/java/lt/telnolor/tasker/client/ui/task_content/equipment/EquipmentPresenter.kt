/*
 * Presents the equipment list of one task and decides whether the signed-in user may open or edit
 * its entries. loadTask pairs the latest auth token value with the latest task and sets the view's
 * loading flag and hint text from them. On each such pair it subscribes to the equipment of the
 * task's object, grouping the rows under headers with buildItemsWithHeaders. checkOpenEquipment
 * and checkSelectEquipment use only the first pair and act only on an in-progress task whose
 * userGuid equals that token value. Reverting, status and object lookups are separate calls that
 * report their results or errors to the view.
 */
package lt.telnolor.tasker.client.ui.task_content.equipment

import android.annotation.SuppressLint
import app.material.repository.MaterialSyncRepository
import app.material.repository.MaterialTabRepository
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.usecase.CanNotRevertActionException
import lt.telnolor.tasker.core.usecase.EquipmentTaskUseCase
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.demo.R

class EquipmentPresenter @Inject constructor(
    private val logger: DelegatingLogger,
    private val schedulerProvider: SchedulerProvider,
    private val taskRepository: MaterialSyncRepository,
    private val equipmentRepository: MaterialTabRepository,
    private val equipmentUseCase: EquipmentTaskUseCase,
    private val accountant: AccountSession
) : BasePresenter<EquipmentListView>() {

    /**
     * Log tag, the simple class name, computed on first use.
     */
    private val tag by lazy { EquipmentPresenter::class.java.simpleName }

    /**
     * Starts the task and user observation, which in turn starts the equipment subscription.
     */
    fun loadTask(taskGuid: String) {
        observeTask(taskGuid)
    }

    @SuppressLint("CheckResult")
    private fun observeTask(taskGuid: String) {
        // add buttons, if logged in and own task
        disposables().add(observeTaskAndUser(taskGuid)
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                               (loggedInUserGuid, task) ->

                               // toggle add button if logged in and own task
                               view?.setLoading(
                                   loggedInUserGuid == task.userGuid
                                       && !task.status.isClosed)

                               // show hint message
                               val messageResId =
                                   if (TaskStatus.IN_PROGRESS == task.status)
                                       // Only IN_PROGRESS selects the add-button explanation;
                                       // every other status gets the no-button text, regardless of
                                       // the ownership and closed checks passed to setLoading
                                       // above.
                                       R.string.lbl_tab_page_add_button_explanation
                                   else
                                       R.string.lbl_tab_page_no_add_button_explanation
                               view?.showMessage(messageResId)

                               // subscribe to equipment changes
                               subscribeEquipments(task.guid, task.objectGuid, )

                           }, { e ->

                               logger.errorWithThrowable(tag, "observeTask", e)
                               view?.showError(e)
                           }))
    }

    /**
     * combineLatest emits nothing until both the token stream and the task stream have emitted,
     * then emits again when either changes; the first element is the token value, which callers
     * compare with task.userGuid.
     */
    @SuppressLint("CheckResult")
    fun observeTaskAndUser(taskGuid: String): Observable<Pair<String, TaskEntity>>
        = Observable
            .combineLatest(
                accountant.observeAuthToken(),
                taskRepository.getByGuid(taskGuid),
                BiFunction{loggedInUser, task -> loggedInUser to task})

    @SuppressLint("CheckResult")
    fun checkOpenEquipment(taskGuid: String, viewModel: Equipment) {

        // A task that is not in progress shows an error title; an in-progress task owned by
        // another user does nothing and shows no message.
        val subscriber: (Pair<String, TaskEntity>) -> Unit = { pair: Pair<String, TaskEntity> ->

            if (pair.second.status != TaskStatus.IN_PROGRESS) {
                view?.showTitle(R.string.err_task_not_in_progress_can_not_open)
            } else {

                if (pair.first == pair.second.userGuid) {
                    view?.openEquipment(viewModel)
                }

            }
        }

        // Only the first user and task pairing is used; the subscription is held in the
        // presenter's disposables and an upstream error is logged and shown.
        disposables().add(observeTaskAndUser(taskGuid)
            .take(1)
            .compose(schedulerProvider.applySchedulers())
            .subscribe(subscriber, { e ->
                logger.errorWithThrowable(tag, "checkOpenEquipment", e)
                view?.showError(e)
            }))

    }

    @SuppressLint("CheckResult")
    fun loadObjectEquipment(taskGuid: String) {

        // singleOrError needs the task stream to complete after exactly one task; an empty stream
        // or a second task becomes an error, and a stream that never completes shows nothing. On
        // success the object GUID goes to showSnackbar.
        taskRepository.getByGuid(taskGuid)
            .compose(schedulerProvider.applySchedulers())
            .singleOrError()
            .subscribe(
                { view?.showSnackbar(it.objectGuid) },
                { e ->
                    logger.errorWithThrowable(tag, "subscribeEquipments", e)
                    view?.showError(e) }
            )
    }

    @SuppressLint("CheckResult")
    fun checkSelectEquipment(taskGuid: String, item: Equipment) {

        // Same gate as checkOpenEquipment, but a passing check opens the editor for the item.
        val subscriber: (Pair<String, TaskEntity>) -> Unit = { pair: Pair<String, TaskEntity> ->

            if (pair.second.status != TaskStatus.IN_PROGRESS) {
                view?.showTitle(R.string.err_task_not_in_progress_can_not_open)
            } else {

                if (pair.first == pair.second.userGuid) {
                    view?.openEditor(item)
                }

            }
        }

        disposables().add(observeTaskAndUser(taskGuid)
                .take(1)
                .compose(schedulerProvider.applySchedulers())
                .subscribe(subscriber, { e ->
                    logger.errorWithThrowable(tag, "checkSelectEquipment", e)
                    view?.showError(e)
                }))
    }

    @SuppressLint("CheckResult")
    private fun subscribeEquipments(taskGuid: String, objectGuid: String) {
        // The disposable is registered through the onSubscribe callback, so it is released with
        // the other presenter subscriptions; each emitted list is passed whole to showEquipment.
        equipmentRepository.getTasksByWork(taskGuid, objectGuid)
                .map { buildItemsWithHeaders(it) }
                .compose(schedulerProvider.applySchedulers())
                .subscribe({ view?.showEquipment(it) },
                           { e ->
                               logger.errorWithThrowable(tag, "subscribeEquipments", e)
                               view?.showError(e)
                           },
                           {
                               // onComplete
                           }, { disposables().add(it) })
    }

    @SuppressLint("CheckResult")
    fun revertAction(actionGuid: String) {
        // Expects one Boolean from revertAction: true shows the empty state, false only hides
        // loading.
        equipmentUseCase.revertAction(actionGuid).compose(schedulerProvider.applySchedulers())
            .singleOrError()
            .subscribe( {
                    if (it)
                        view?.showEmptyState()
                    else
                        view?.hideLoading() },
                { e -> if (e is CanNotRevertActionException ) {
                            // A CanNotRevertActionException is handled as an expected outcome:
                            // loading is hidden and nothing is logged or shown as an error.
                            view?.hideLoading()
                        } else {
                            logger.errorWithThrowable(tag, "subscribeEquipments", e)
                            view?.showError(e) }
                })
    }

    @SuppressLint("CheckResult")
    fun observeTaskStatus(taskGuid: String) {
        // The view is editable only while the task is IN_PROGRESS, and this is re-evaluated for
        // each emitted task; errors go to the view without logging.
        taskRepository.getTask(taskGuid).compose(schedulerProvider.applySchedulers())
                .subscribe({ view?.setEditable(it.status == TaskStatus.IN_PROGRESS) },
                        { view?.showError(it) })
    }

}
