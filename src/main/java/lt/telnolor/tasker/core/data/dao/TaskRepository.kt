/*
 * Serves task data as RxJava streams backed by the MaterialBase dao, mixing one-shot queries that
 * emit once and complete with long-lived streams that merge an initial query with a
 * PublishSubject. getTaskListItems, observeTask and countTasks record their arguments in fields,
 * and refresh, from the Refreshable interface, re-runs those recorded queries on the io scheduler
 * and pushes the results into the matching subjects. getTask keeps one subject per guid, fed by a
 * TaskChangeObserver that the dao calls back on changes. Subjects do not replay, so subscribers
 * see only the refresh results pushed after they subscribe.
 */
package lt.telnolor.tasker.core.data.dao

import android.annotation.SuppressLint
import common.result.RequestResult
import app.task.repository.MaterialBase
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java8.util.Optional
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskRecyclerViewModel
import lt.telnolor.tasker.core.dao2.EntityChangeListener
import lt.telnolor.tasker.core.dao2.Refreshable
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.utils.factory.TaskFilterGroup as FilterChipGroup
import lt.telnolor.tasker.core.utils.factory.TaskFilter as FilterChipType

open class TaskRepository(
    private val dao: MaterialBase,
    private val schedulerProvider: SchedulerProvider
) : ObservableDaoWrapper<TaskEntity>(dao),
    lt.telnolor.tasker.core.repository.TaskRepository,
    Refreshable {

    /**
     * Together with filters, userGuid and executorGuid, holds the last arguments passed to
     * getTaskListItems; refresh replays them for the list query, and before the first call it runs
     * with the initial values.
     */
    private var returnDeleted: Boolean = false

    /**
     * A PublishSubject keeps no last value, so a subscriber gets only the refresh pushes made
     * after it subscribed, plus the initial query that getTaskListItems merges in.
     */
    private val taskItemsSubject: Subject<List<TaskRecyclerViewModel>> = PublishSubject.create()

    /**
     * Receives each refresh's lookup for taskInTripUserGuid; an empty Optional means the dao
     * returned null.
     */
    private val taskInTripSubject: Subject<Optional<TaskEntity>> = PublishSubject.create()

    private var filters : HashMap<FilterChipGroup, ArrayList<FilterChipType>> = HashMap()

    /**
     * Holds one entry per filter type ever passed to countTasks; refresh walks every entry and
     * pushes a new count into its subject.
     */
    private val taskFiltersCountQueryData: HashMap<FilterChipType, FilterQueryData> =
        HashMap()

    private var userGuid = ""

    private var executorGuid: String? = ""

    /**
     * Set by the latest observeTask call and read by refresh.
     */
    private var taskInTripUserGuid = ""

    /**
     * Holds one subject per task guid handed out by getTask; an entry leaves the map when a
     * returned stream is disposed.
     */
    private val taskObservers: HashMap<String, Subject<TaskEntity>> =
        HashMap()

    // Re-queries the data and pushes it into the filter count, task list and task-in-trip subjects
    @SuppressLint("CheckResult")
    override fun refresh() {
        // Counts run per entry on the io scheduler, and each result goes straight into that
        // entry's subject, so count subscribers see it without resubscribing.
        Observable.fromIterable(taskFiltersCountQueryData.entries)
            .observeOn(schedulerProvider.ioScheduler())
            .subscribeOn(schedulerProvider.ioScheduler())
            .subscribe { entry -> emitFilterCount(entry) }

        // Re-runs the list query with the stored state and publishes the result to
        // taskItemsSubject.
        Single.create(object :
            SingleOnSubscribe<List<TaskRecyclerViewModel>> {
            override fun subscribe(emitter: SingleEmitter<List<TaskRecyclerViewModel>>) {
                emitter.onSuccess(
                    dao.groupTasksForList(
                        filters,
                        returnDeleted,
                        userGuid,
                        executorGuid
                    )
                )
            }
        })
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.ioScheduler())
            .subscribe({ list ->
                emitTaskModels(list)
            }, { e -> onLoadTaskModelsError(e) })

        // Uses the userGuid passed to the last observeTask call.
        val tripUserGuid = taskInTripUserGuid
        // The guid was copied into a local first, so this refresh queries the value current when
        // refresh ran, even if observeTask changes the field before the io work starts.
        Single.create(object :
            SingleOnSubscribe<Optional<TaskEntity>> {
            override fun subscribe(emitter: SingleEmitter<Optional<TaskEntity>>) {
                emitter.onSuccess(Optional.ofNullable(dao.findTaskByGuid(tripUserGuid)))
            }
        })
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.ioScheduler())
            .subscribe({ k -> publishTaskInTrip(k) }, { e -> onLoadTaskInTripError(e) })
    }

    override fun getTaskListItems(
        filters: HashMap<FilterChipGroup, ArrayList<FilterChipType>>,
        returnDeleted: Boolean,
        userGuid: String,
        executorGuid: String?
    ): Observable<List<TaskRecyclerViewModel>> {
        // Written before the stream is built so that later refresh calls repeat this exact query;
        // a second call changes what refresh pushes to every earlier subscriber as well.
        this.filters = filters
        this.returnDeleted = returnDeleted
        this.userGuid = userGuid
        this.executorGuid = executorGuid

        // The Single queries once per subscription on whatever scheduler the caller subscribes on;
        // the merged stream never completes, because taskItemsSubject is never completed in this
        // class.
        return taskItemsSubject.mergeWith(
            Single.create(
                object : SingleOnSubscribe<List<TaskRecyclerViewModel>> {
                    override fun subscribe(emitter: SingleEmitter<List<TaskRecyclerViewModel>>) {
                        emitter.onSuccess(
                            dao.groupTasksForList(filters, returnDeleted, userGuid, executorGuid)
                        )
                    }
                })
        )
    }

    /**
     * Emits the task found for userGuid at subscription, then every refresh result; the field
     * write makes refresh query this guid from now on.
     */
    override fun observeTask(userGuid: String): Observable<Optional<TaskEntity>> {
        this.taskInTripUserGuid = userGuid
        return taskInTripSubject.mergeWith(Single.create<Optional<TaskEntity>> { emitter ->
            emitTaskInTrip(
                userGuid,
                emitter
            )
        })
    }

    override fun observeAllTasks(): Observable<Optional<TaskEntity>> {
        // One-shot: emits the dao's current task as an Optional, which is empty when none is
        // found, then completes.
        return Observable.create { emitter -> emitLastUpdatedTask(emitter) }
    }

    override fun getTask(guid: String): Observable<TaskEntity> {
        // A cached subject is reused, so repeat calls for one guid share it, but a new dao
        // callback is registered on every call.
        var subject = taskObservers[guid]

        if (subject == null) {
            subject = PublishSubject.create()
        }

        dao.fetchWithCallback(guid, TaskChangeObserver(subject))
        taskObservers[guid] = subject

        // doOnDispose sits upstream of the merge, so disposing the returned stream runs
        // removeTaskObserver for this guid.
        return subject
            .doOnDispose { removeTaskObserver(guid) }
            .mergeWith(getByGuid(guid))
    }

    override fun getAllTasks(): Observable<List<TaskEntity>> {
        // Queries at subscription with false as the dao argument, emits one list and completes.
        return Observable.create { emitter -> emitter.onNext(dao.getAll(false)); emitter.onComplete() }
    }

    override fun countTasks(
        filterChipType: FilterChipType,
        userGuid: String
    ): Observable<Long> {
        // Passes this repository to the dao's addListener on every call, before any cache check.
        dao.addListener(this)
        var filterQueryData =
            taskFiltersCountQueryData[filterChipType]
        // Only the first call for a filter type creates the entry, and its userGuid is kept. After
        // countTasks(A, "u1") and then countTasks(A, "u2"), the second stream's initial count uses
        // u2, but refresh counts A with u1.
        if (filterQueryData == null) {
            val subject = PublishSubject.create<Long>()
            filterQueryData =
                FilterQueryData(
                    subject,
                    userGuid
                )
            taskFiltersCountQueryData[filterChipType] = filterQueryData
        }

        // Merges the initial saveTaskOfType count with the later refresh counts pushed into the
        // shared subject.
        return filterQueryData.subject.mergeWith(
            Single.create(object : SingleOnSubscribe<Long> {
                override fun subscribe(emitter: SingleEmitter<Long>) {
                    emitter.onSuccess(dao.saveTaskOfType(filterChipType, userGuid))
                }
            })
        )
    }

    override fun observeTasksByWork(userGuid: String): Observable<Optional<TaskEntity>> {
        // One-shot lookup by findTaskByExternalId, wrapped in an Optional.
        return Observable.create { e -> emitTaskInProgress(userGuid, e) }
    }

    override fun isTaskCompleted(taskGuid: String): Observable<Boolean>
    {
        // Emits the dao's isTaskDeleted result for taskGuid once, then completes.
        return Observable.create(object : ObservableOnSubscribe<Boolean> {
            override fun subscribe(emitter: ObservableEmitter<Boolean>) {
                emitter.onNext(dao.isTaskDeleted(taskGuid)); emitter.onComplete()
            }
        })
    }

    override fun isTaskAssigned(userGuid: String): Observable<Boolean> {
        // Emits the dao's isTaskCompleted result for userGuid once, then completes.
        return Observable.create { e -> emitAnyTaskInProgress(userGuid, e) }
    }

    override fun isTaskClosed(guid: String): Observable<Boolean> {
        // Emits the dao's isTaskArchived result for guid once, then completes.
        return Observable.create { e -> emitIsOtherTaskInTrip(guid, e) }
    }

    override fun syncTasks(): Observable<RequestResult<TaskEntity>> {
        // fromCallable defers the lookup until subscription; a missing task becomes a failure
        // value emitted as a normal item, not an onError.
        return Observable.fromCallable {
            val task = dao.findCurrentTask()
            if (task != null) RequestResult.success(task)
            else RequestResult.failure(NoSuchElementException("No task stored"))
        }
    }

    private fun emitLastUpdatedTask(emitter: ObservableEmitter<Optional<TaskEntity>>) {
        emitter.onNext(Optional.ofNullable(dao.findCurrentTask()))
        emitter.onComplete()
    }

    private fun emitTaskInProgress(
        userGuid: String,
        emitter: ObservableEmitter<Optional<TaskEntity>>
    ) {
        emitter.onNext(Optional.ofNullable(dao.findTaskByExternalId(userGuid)))
        emitter.onComplete()
    }

    private fun emitAnyTaskInProgress(
        userGuid: String,
        emitter: ObservableEmitter<Boolean>
    ) {
        emitter.onNext(dao.isTaskCompleted(userGuid))
        emitter.onComplete()
    }

    private fun emitIsOtherTaskInTrip(
        guid: String,
        emitter: ObservableEmitter<Boolean>
    ) {
        emitter.onNext(dao.isTaskArchived(guid))
        emitter.onComplete()
    }

    /**
     * Drops the cached subject so the next getTask call for this guid creates a new one.
     */
    private fun removeTaskObserver(guid: String) {
        dao.deleteByGuid(guid)
        taskObservers.remove(guid)
    }

    private fun emitTaskInTrip(
        userGuid: String,
        emitter: SingleEmitter<Optional<TaskEntity>>
    ) {
        // Optional.ofNullable turns a null lookup into an empty Optional, since RxJava rejects
        // null values in onSuccess.
        emitter.onSuccess(Optional.ofNullable(dao.findTaskByGuid(userGuid)))
    }

    private fun emitFilterCount(entry: Map.Entry<FilterChipType, FilterQueryData>) {
        // Recounts with the userGuid stored in the entry, not the one from the latest countTasks
        // call.
        entry.value.subject.onNext(dao.saveTaskOfType(entry.key, entry.value.userGuid))
    }

    private fun emitTaskModels(list: List<TaskRecyclerViewModel>) {
        taskItemsSubject.onNext(list)
    }

    private fun publishTaskInTrip(k: Optional<TaskEntity>) {
        taskInTripSubject.onNext(k)
    }

    private fun onLoadTaskModelsError(e1: Throwable?) {

    }

    private fun onLoadTaskInTripError(e1: Throwable?) {

    }

    /**
     * Holds the countTasks state for one filter type: the subject its streams share and the
     * userGuid refresh counts with.
     */
    data class FilterQueryData(
        val subject: PublishSubject<Long>,
        val userGuid: String
    )

    /**
     * getTask registers this callback with the dao; each changed entity is forwarded into the
     * guid's subject and so reaches every stream returned for that guid.
     */
    private class TaskChangeObserver
        (private val subject: Subject<TaskEntity>) :
        EntityChangeListener<TaskEntity> {

        override fun onChange(entity: TaskEntity) {
            subject.onNext(entity)
        }
    }
}
