/*
 * Exposes unassigned tasks and per-task assignment results as Observables. Both are created from
 * subscription sources that post jobs to the shared event bus.
 */
package lt.telnolor.tasker.core.sync2.unassigned

import io.reactivex.Observable
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.core.models.UnassignedTaskEntity
import lt.telnolor.tasker.core.requests.UnassignedTasksSource
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.unassigned.detail.AssignmentResult

class UnassignedRepository(
    val eventBusRx2: EventBus,
    val schedulerProvider: SchedulerProvider
): UnassignedTaskSource {
    /**
     * The source's subscribe call runs on the IO scheduler, and no observeOn is applied here.
     */
    override fun observeUnassignedTasks(): Observable<List<UnassignedTaskEntity>> =
        Observable.create(UnassignedTasksSource(eventBusRx2)).subscribeOn(schedulerProvider.ioScheduler())

    /**
     * No scheduler is set here, so the job registration runs on the subscribing thread.
     */
    override fun observeTaskDetail(taskGuid: String): Observable<AssignmentResult> =
        Observable.create(TaskRequestJobSubscription(eventBusRx2, taskGuid))
}
