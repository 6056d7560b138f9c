/*
 * Turns a request for one object's change history into an Observable. Subscribing registers an
 * ObjectHistoryLoader job on the sync event bus, and the job is handed the subscriber's emitter.
 * The loader pushes its results into that emitter, and they are delivered on the main scheduler.
 * Nothing is posted until someone subscribes.
 */
package lt.telnolor.tasker.core.sync2.history

import app.sync.events.SyncEventBus
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.sync_abs.job.api.ItemSource
import lt.telnolor.sync_abs.core.job.Job
import lt.telnolor.tasker.core.objecthistory.ObjectHistoryEntity
import lt.telnolor.tasker.core.objecthistory.ObjectHistoryLoader
import lt.telnolor.tasker.core.scheduling.SchedulerProvider

class ObjectHistoryRepository(
    private val eventBusRx2: EventBus,
    private val schedulerProvider: SchedulerProvider
): ObjectHistorySource {
    /**
     * Each subscription posts a fresh loader job, so two subscribers trigger two separate loads
     * for the same GUID.
     */
    override fun observeObjectHistory(objectGuid: String): Observable<List<ObjectHistoryEntity>> =
        Observable.create<List<ObjectHistoryEntity>> { subscriber ->
            subscribeHistory(this, objectGuid, subscriber)
        }.observeOn(schedulerProvider.mainScheduler())

    private fun subscribeHistory(
        repo: ObjectHistoryRepository,
        objectGuid: String,
        subscriber: ObservableEmitter<List<ObjectHistoryEntity>>
    ) {
        // The COMMAND_REGISTER post carries an ItemSource whose list holds exactly one loader,
        // bound to this subscriber's emitter.
        repo.eventBusRx2.post(SyncEventBus.COMMAND_REGISTER, object : ItemSource<Job> {
            override fun getItems(): MutableList<Job> {
                val list = ArrayList<Job>()
                list.add(ObjectHistoryLoader(objectGuid, subscriber))
                return list
            }
        })
    }
}
