/*
 * Shows a task's remarks and decides whether the current user may add or open them. loadTask
 * starts two streams: one combines the auth value with the task and drives the add button and the
 * hint text, and one turns the task's notes into a list with headers. openRemark and
 * openRemarkImage take one snapshot of the same task–user pair and open the remark only while the
 * task is IN_PROGRESS and its userGuid matches. Every subscription goes into disposables, and
 * results reach the view only while a view is set.
 */
package lt.telnolor.tasker.core.ui.model

import android.annotation.SuppressLint
import app.material.repository.MaterialSyncRepository
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.repository.NoteDao
import lt.telnolor.tasker.core.geo.StringProvider
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.list.holder.TaskItemHeaderViewModel
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlacesPresenter
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.demo.R

class TaskRemarksPresenter @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val logger: DelegatingLogger,
    private val taskRepository: MaterialSyncRepository,
    private val remarkRepository: NoteDao,
    private val translationResolver: StringProvider,
    private val settings: SettingsSingleton,
    private val accountant: AccountSession
) : BasePresenter<RemarksView>() {

    private val tag by lazy { PlacesPresenter::class.java.simpleName }

    /**
     * Both streams start at once and run on their own, so the header list and the button state can
     * arrive in either order.
     */
    fun loadTask(taskGuid: String) {
        loadTaskState(taskGuid)
        loadRemarks(taskGuid)
    }

    @SuppressLint("CheckResult")
    private fun loadTaskState(taskGuid: String) {
        // This subscription has no take(1), so each new auth value or task emission redraws the
        // button and hint.
        disposables.add(observeTaskWithUser(taskGuid)
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ (loggedInUser: String?, task) ->
                view?.setProgressVisible(
                    settings.isSyncEnabled ||
                            task.status == TaskStatus.IN_PROGRESS
                )
                val isAssignedToUser = loggedInUser == task.userGuid
                // For example, an assigned but closed task gives isEmpty = true, so
                // setEmptyVisible(false) hides the add button.
                val isEmpty = !isAssignedToUser || task.status.isClosed
                view?.setEmptyVisible(!isEmpty)
                view?.showTitle(
                    if (task.status == TaskStatus.IN_PROGRESS)
                        R.string.lbl_tab_page_add_button_explanation
                    else
                        R.string.lbl_tab_page_no_add_button_explanation
                )
            }, {
                view?.showError(it)
            }))
    }

    @SuppressLint("CheckResult")
    private fun loadRemarks(taskGuid: String) {
        // The disposable is added in onSubscribe, so clearing disposables also stops a stream that
        // has not finished yet.
        remarkRepository.getNotesByClient(taskGuid)
            .map(::buildListItems)
            .compose(schedulerProvider.applySchedulers())
            .subscribe(
                {
                    view?.showRemarks(it)
                },
                {
                    view?.showError(it)
                },
                {
                    logger.debug(tag, "onCompleted")
                },
                {
                    disposables.add(it)
                }
            )
    }

    // Customer-visible remarks first, then hidden ones, each group under its own header.
    private fun buildListItems(list: List<RemarkItemModel>): ArrayList<TaskListItem> {
        // The capacity leaves room for at most two headers. For example, 3 visible and 2 hidden
        // remarks give 7 items: header, 3, header, 2.
        val listItems = ArrayList<TaskListItem>(list.size + 2)
        // A group with no members gets no header, so an empty input returns an empty list.
        list.groupBy(RemarkItemModel::isVisible).let { groups ->
            groups[true]?.let { customerVisible ->
                listItems.add(
                    TaskItemHeaderViewModel(
                        translationResolver.getString(R.string.lbl_visible_to_the_customer),
                        false
                    )
                )
                listItems.addAll(customerVisible)
            }
            groups[false]?.let {
                listItems.add(
                    TaskItemHeaderViewModel(
                        translationResolver.getString(R.string.lbl_not_visible_to_the_customer),
                        false
                    )
                )
                listItems.addAll(it)
            }
        }
        return listItems
    }

    @SuppressLint("CheckResult")
    fun openRemark(taskGuid: String, remarkGuid: String) {
        // Only the first pair is checked, so a later change to the user or the task does not run
        // the check again after the tap; errors are shown on the view.
        disposables.add(observeTaskWithUser(taskGuid)
            .take(1)
            .compose(schedulerProvider.applySchedulers())
            .subscribe({
                // A non-IN_PROGRESS task shows a message. An IN_PROGRESS task owned by someone
                // else does nothing at all.
                if (it.second?.status != TaskStatus.IN_PROGRESS) {
                    view?.showMessage(R.string.err_task_not_in_progress)
                } else if (it.second?.userGuid == it.first) {
                    view?.showAlert(taskGuid, remarkGuid)
                }
            }, {
                view?.showError(it)
            }))
    }

    @SuppressLint("CheckResult")
    fun openRemarkImage(taskGuid: String, remarkImageGuid: String) {
        disposables.add(observeTaskWithUser(taskGuid)
            .take(1)
            .compose(schedulerProvider.applySchedulers())
            .subscribe({
                // These are the same checks as in openRemark, but a match opens the image dialog
                // instead.
                if (it.second?.status != TaskStatus.IN_PROGRESS) {
                    view?.showMessage(R.string.err_task_not_in_progress)
                } else if (it.second?.userGuid == it.first) {
                    view?.showDialog(taskGuid, remarkImageGuid)
                }
            }, {
                view?.showError(it)
            }))
    }

    @SuppressLint("CheckResult")
    fun observeTaskWithUser(taskGuid: String): Observable<Pair<String, TaskEntity>> {
        // combineLatest emits nothing until both sources have emitted once. After that it emits on
        // every emission of either, pairing the value from observeAuthToken with the task.
        return Observable.combineLatest(
            accountant.observeAuthToken(),
            taskRepository.getByGuid(taskGuid),
            BiFunction { loggedInUser: String, task: TaskEntity ->
                loggedInUser to task
            })
    }
}
