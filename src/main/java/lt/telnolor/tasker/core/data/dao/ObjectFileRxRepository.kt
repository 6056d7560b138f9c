/*
 * Serves object files as Observables, either a one-shot read by object guid or a live stream for
 * getByTask. The live stream registers a FileChangeObserver with the dao; when the dao calls
 * refresh, the observer reloads the files on the io scheduler and pushes them into a per-guid
 * subject. The subjects are kept in a map shared across calls, and disposing a stream removes both
 * the listener and the map entry.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import lt.telnolor.tasker.core.dao2.Refreshable
import lt.telnolor.tasker.core.repository.ObjectFileDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.models.ObjectFileEntity

class ObjectFileRxRepository(val dao: lt.telnolor.tasker.core.dao.ObjectFileDao) : ObservableDaoWrapper<ObjectFileEntity>(dao), ObjectFileDao {
    /**
     * One subject per object guid; a later getByTask call for the same guid reuses the stored
     * subject.
     */
    private val filesObservers: HashMap<String, Subject<List<ObjectFileEntity>>> = HashMap()

    override fun getByObject(objectGuid: String): Observable<List<ObjectFileEntity>> {
        return Observable.create(ObservableOnSubscribe { emitter -> run { emitByObjectGuid(objectGuid, emitter) } })
    }

    // Emits the current files and again after every change the dao reports, until the subscription is disposed.
    override fun getByTask(objectGuid: String): Observable<List<ObjectFileEntity>> {
        // Each call adds its own listener even when it shares the subject, so one dao change leads
        // to one reload per registered observer.
        val changeDispatcher = filesObservers[objectGuid] ?: io.reactivex.subjects.PublishSubject.create()
        val fileObserver = FileChangeObserver(changeDispatcher, this, objectGuid)

        dao.addListener(fileObserver)
        filesObservers[objectGuid] = changeDispatcher

        // The subject never completes, so the merged stream stays open after the one-shot
        // getByObject supplies the initial list, and only disposal ends it.
        return changeDispatcher.doOnDispose { unregisterObserver(fileObserver, objectGuid) }
                .mergeWith(getByObject(objectGuid))
    }

    private fun emitByObjectGuid(objectGuid: String, emitter: ObservableEmitter<List<ObjectFileEntity>>) {
        emitter.onNext(dao.findObjectFilesByGuid(objectGuid))
        emitter.onComplete()
    }

    private fun unregisterObserver(fileObserver: FileChangeObserver, objectGuid: String) {
        dao.removeListener(fileObserver)
        filesObservers.remove(objectGuid)
    }

    /**
     * Bridges the dao's refresh callback to the subject of a single object guid.
     */
    private class FileChangeObserver(
            private val subject: Subject<List<ObjectFileEntity>>,
            private val repository: ObjectFileRxRepository,
            private val objectGuid: String
    ) : Refreshable {
        /**
         * Fire-and-forget: the reload runs on an io thread so the dao's caller is not blocked, and
         * the result goes to the subject rather than through the inner emitter.
         */
        override fun refresh() {
            Observable
                    .create<Any> { emitter -> reloadFiles(emitter) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe()
        }

        private fun reloadFiles(emitter: ObservableEmitter<Any>) {
            subject.onNext(repository.dao.findObjectFilesByGuid(objectGuid))
        }
    }
}
