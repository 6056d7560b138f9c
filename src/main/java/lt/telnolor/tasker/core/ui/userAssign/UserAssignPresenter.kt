/*
 * Drives a user-picking screen: search text and load signals from the view become paging requests,
 * which are paired with the latest auth token and turned into user-chip queries whose results the
 * view appends or replaces. bindParams must subscribe to paramsSubject before bindView starts
 * publishing, because a PublishSubject drops values sent while nobody listens; onViewAttached
 * calls them in that order. The selection holder is the shared paging state: its text is the
 * current query and its number the next offset. Assigning posts a sync registration and follows
 * that job's status by tag, and a separate check decides whether a user already belongs to the
 * task.
 */
package lt.telnolor.tasker.core.ui.userAssign

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import app.logging.Logger
import app.sync.events.SyncEventBus
import app.sync.jobs.OperationStatus
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.repository.TaskMateDao
import lt.telnolor.tasker.core.repository.UserDao
import lt.telnolor.tasker.core.geo.StringProvider
import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.models.core.AssigneeTaskEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.sync2.events.AssigneeTaskSyncEvent
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator
import lt.telnolor.tasker.core.ui.commons.TextHolder
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter

class UserAssignPresenter @Inject
constructor(
        private val schedulerProvider: SchedulerProvider,
        val logger: Logger,
        var eventBusRx2: EventBus,
        val uploadApiTranslator: TaskerDeletableUploadTranslator,
        val accountant: AccountSession,
        val userRepository: UserDao,
        val translationResolver: StringProvider,
        val taskMateRepository: TaskMateDao
) : BasePresenter<UserAssignView>() {
    private val TAG by lazy { UserAssignPresenter::class.java.simpleName }
    var subscription: Disposable? = null

    // Paging requests; combineLatest emits nothing until the auth token has also emitted once, and
    // after that every new request or new token re-runs the query.
    val paramsSubject = PublishSubject.create<LoadParams>()
    val selection = TextHolder()
    // Fixed page size put into every LoadParams.
    private val pageSize = 20
    @SuppressLint("CheckResult")
    private fun bindParams() {
        // The BiFunction returns a query observable rather than data, and the token value arrives
        // as userGuid; flatMap subscribes to that query on the io scheduler before results return
        // to main.
        Observable.combineLatest(
                paramsSubject,
                accountant.observeAuthToken(),
                BiFunction { params: LoadParams, userGuid: String -> userRepository.getUserChips(params, selection.text, userGuid) }
        )
                .subscribeOn(schedulerProvider.mainScheduler())
                .observeOn(schedulerProvider.ioScheduler())
                .flatMap { it }
                .observeOn(schedulerProvider.mainScheduler())
                .subscribe(
                        {
                            // The offset returned by the query becomes the start of the next
                            // appended page.
                            selection.number = it.newOffset
                            view?.updateItems(it.forAppend, it.data)
                            view?.setLoading(false)
                        },
                        {
                            // An error ends the combined chain, so later paging requests get no
                            // results until bindParams runs again.
                            logger.errorWithThrowable(TAG, "createObserver", it)
                            view?.let { view ->
                                view.showError(it)
                                view.setLoading(false)
                            }
                        },
                        {
                        },
                        {
                            // Loading is shown as soon as the chain is subscribed, before any
                            // request has been published.
                            disposables().add(it)
                            view?.setLoading(true)
                        }
                )
    }

    @SuppressLint("CheckResult")
    fun bindView() {
        val view = view ?: return
        view!!.getSearchQueries()
                .subscribeOn(schedulerProvider.mainScheduler())
                .observeOn(schedulerProvider.mainScheduler())
                .subscribe(
                        {
                            // Only a changed query resets the offset to 0 and asks for a
                            // replacing, non-append load; typing "ab" and then "ab" again
                            // publishes just once.
                            if (selection.text != it) {
                                selection.number = 0
                                selection.text = it
                                publishState(false)
                            }
                        },
                        { it.printStackTrace() },
                        {
                        },
                        { disposables().add(it) }
                )

        view.getLoadingSignal()
                .subscribeOn(schedulerProvider.mainScheduler())
                .observeOn(schedulerProvider.mainScheduler())
                .subscribe(
                        {
                            // The signal's boolean is passed on as isForAppend, so true loads the
                            // next page from the stored offset.
                            publishState(it)
                        },
                        { it.printStackTrace() },
                        {
                        },
                        {
                            disposables().add(it)
                        }
                )
    }

    // Cancels only the status listener stored by the latest assignTask call.
    fun disposeSubscription() {
        subscription?.dispose()
    }

    @SuppressLint("CheckResult")
    override fun onViewAttached() {
        bindParams()
        bindView()

    }

    // Follows the job registered under jobTag on the event bus, then registers the assignment.
    @SuppressLint("CheckResult")
    fun assignTask(item: UserViewModel, taskGuid: String, comment: String = "") {
        // The tag is built from the task guid alone, so the filter below matches job-info events
        // whose message equals it, and two assignments for one task share a tag.
        val jobTag = "TAG: " + taskGuid
        val entity = AssigneeTaskEntity(
                item.getGuid(),
                taskGuid,
                comment

        )
        eventBusRx2.observe(SyncEventBus.COMMAND_JOB_INFO)
                .filter {
                    it.message == jobTag
                }
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
                .subscribe({
                    // Only these three statuses change the view; every other status is ignored and
                    // the listener stays subscribed after a finish.
                    when (it.status) {
                        OperationStatus.DOWNLOADING -> {
                            view?.setLoading(true)
                        }
                        OperationStatus.FINISHED_FAILED -> {
                            view?.setLoading(false)
                            view?.showAssignFailed()
                        }
                        OperationStatus.FINISHED_SUCCESS -> {
                            view?.setLoading(false)
                            view?.showAssignSuccess()
                        }
                        else -> {
                        }
                    }
                }, {
                    logger.errorWithThrowable(TAG, "onItemClicked", it)
                    view?.showAssignFailed()
                }, {

                }, {
                    // The registration is posted from the onSubscribe callback, when this status
                    // listener is being set up, and the handle is kept for disposeSubscription.
                    subscription = it
                    eventBusRx2.post(SyncEventBus.COMMAND_REGISTER,
                            AssigneeTaskSyncEvent(uploadApiTranslator, entity, jobTag))
                }
                )

    }

    // The offset is 0 right after a new query, otherwise the last newOffset returned by a load.
    fun publishState(isForAppend: Boolean) {
        paramsSubject.onNext(LoadParams(isForAppend, pageSize, selection.number))
    }

    @SuppressLint("CheckResult")
    fun loadExistingGuids(item: UserViewModel, taskGuid: String) {
        // If the task's mate list already holds the user's guid, reassignment is refused;
        // otherwise the view offers the reassign dialog.
        taskMateRepository.getMateNames(taskGuid)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
                .subscribe { t ->
                    if (t.contains(item.getGuid())) {
                        view?.showCannotReassign()
                    } else {
                        view?.showReassignDialog(item)
                    }
                }
    }

}
