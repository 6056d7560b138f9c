/*
 * Exposes equipment file records from a DAO as RxJava streams, either as one-shot reads or as live
 * streams. A one-shot read runs the DAO lookup inside Observable.create, emits one list and
 * completes. A live stream keeps one PublishSubject per GUID in a map and registers a Refreshable
 * listener on the DAO. On each refresh, that listener re-queries on the IO scheduler and pushes
 * the result into the subject. The subject is merged with a one-shot read, so a subscriber gets a
 * snapshot on subscribe plus later updates, and disposing the stream removes the listener and
 * drops the map entry.
 */
package lt.telnolor.tasker.core.data.dao

import java.util.HashMap

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import io.reactivex.subjects.PublishSubject

import lt.telnolor.tasker.core.models.equipments.EquipmentFileEntity
import lt.telnolor.tasker.core.dao.EquipmentFileDao
import lt.telnolor.tasker.core.dao2.Refreshable
import lt.telnolor.tasker.core.repository.EquipmentFileDao as EquipmentFileSource
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper

class EquipmentFileRepository(
    val dao: EquipmentFileDao
) : ObservableDaoWrapper<EquipmentFileEntity>(dao),
    EquipmentFileSource {
    /**
     * Keyed by equipment GUID; a second live request for a GUID already in the map reuses its
     * subject, so one push reaches every stream for that GUID.
     */
    private val equipmentFilesObservers: HashMap<String, Subject<List<EquipmentFileEntity>>> =
        hashMapOf()

    /**
     * No scheduler is applied here, so the DAO query runs on whichever thread subscribes.
     */
    override fun getFiles(equipmentGuid: String): Observable<List<EquipmentFileEntity>> {
        return Observable.create { emitter ->
            emitByEquipmentGuid(equipmentGuid, emitter)
        }
    }

    override fun getFilesByWork(equipmentGuid: String): Observable<List<EquipmentFileEntity>> {
        // Reusing an existing subject lets concurrent streams for the same GUID share updates
        // instead of each getting a separate channel.
        var subject = equipmentFilesObservers[equipmentGuid]
        if (subject == null) {
            subject = PublishSubject.create()
        }

        val changeObserver = EquipmentFilesSubscription(
            subject,
            this,
            equipmentGuid
        )
        // A new listener is added on every call, even when the subject was reused, so each call
        // triggers its own query on a DAO refresh.
        dao.addListener(changeObserver)
        equipmentFilesObservers[equipmentGuid] = subject

        // The subject never completes, so the merged stream stays open after the snapshot from
        // getFiles completes; only disposal ends it and runs the cleanup for this call's listener.
        return subject
            .doOnDispose { unregisterEquipmentObserver(changeObserver, equipmentGuid) }
            .mergeWith(getFiles(equipmentGuid))
    }

    private val objectsEquipmentFileObservers: HashMap<String, Subject<List<EquipmentFileEntity>>> =
        hashMapOf()

    /**
     * Follows the same live pattern as getFilesByWork, but it is keyed by object GUID and filled
     * through the DAO's task lookup.
     */
    override fun getFilesByOwner(objectGuid: String): Observable<List<EquipmentFileEntity>> {
        var subject = objectsEquipmentFileObservers[objectGuid]
        if (subject == null) {
            subject = PublishSubject.create()
        }

        val changeObserver = ObjectFilesSubscription(
            subject,
            this,
            objectGuid
        )

        dao.addListener(changeObserver)
        objectsEquipmentFileObservers[objectGuid] = subject

        return subject
            .doOnDispose { unregisterObjectObserver(changeObserver, objectGuid) }
            .mergeWith(Observable.create { emitByObjectGuid(objectGuid, it) })
    }

    private fun unregisterObjectObserver(
        changeObserver: ObjectFilesSubscription,
        objectGuid: String
    ) {
        dao.removeListener(changeObserver)
        objectsEquipmentFileObservers.remove(objectGuid)
    }

    private fun unregisterEquipmentObserver(
        changeObserver: EquipmentFilesSubscription,
        equipmentGuid: String
    ) {
        dao.removeListener(changeObserver)
        equipmentFilesObservers.remove(equipmentGuid)
    }

    private fun emitByObjectGuid(
        objectGuid: String,
        it: ObservableEmitter<List<EquipmentFileEntity>>
    ) {
        it.onNext(dao.findAllByTask(objectGuid))
        it.onComplete()
    }

    private fun emitByEquipmentGuid(
        equipmentGuid: String,
        it: ObservableEmitter<List<EquipmentFileEntity>>
    ) {
        it.onNext(dao.findAllByGuid(equipmentGuid))
        it.onComplete()
    }

    /**
     * Refreshable handed to the DAO for one equipment GUID; it holds the same subject that the
     * returned stream reads from.
     */
    private class EquipmentFilesSubscription(
        private val subject: Subject<List<EquipmentFileEntity>>,
        private val repository: EquipmentFileRepository,
        private val equipmentGuid: String
    ) :
        Refreshable {
        /**
         * Runs the DAO query off the calling thread on the Schedulers.io() scheduler and pushes the
         * fresh list into the shared subject, which reaches every subscriber.
         */
        override fun refresh() {
            // The inner Observable only serves to move the query onto Schedulers.io(); it emits
            // nothing itself, and its subscription is not kept.
            Observable.create { emitter: ObservableEmitter<Any> ->
                emit(
                    subject,
                    repository,
                    equipmentGuid,
                    emitter
                )
            }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe()
        }

        private fun emit(
            subject: Subject<List<EquipmentFileEntity>>,
            repository: EquipmentFileRepository,
            equipmentGuid: String,
            emitter: ObservableEmitter<Any>
        ) {
            subject.onNext(
                repository.dao.findAllByGuid(equipmentGuid)
            )
        }
    }

    private class ObjectFilesSubscription(
        private val subject: Subject<List<EquipmentFileEntity>>,
        private val repository: EquipmentFileRepository,
        private val objectGuid: String
    ) : Refreshable {
        /**
         * Works the same way as the equipment variant, except that it runs findAllByTask for the
         * object GUID.
         */
        override fun refresh() {
            Observable.create { emitter: ObservableEmitter<Any> ->
                emit(
                    subject,
                    repository,
                    objectGuid, emitter
                )
            }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe()
        }

        private fun emit(
            subject: Subject<List<EquipmentFileEntity>>,
            repository: EquipmentFileRepository,
            objectGuid: String,
            it: ObservableEmitter<Any>
        ) {
            subject.onNext(
                repository.dao.findAllByTask(objectGuid)
            )
        }
    }
}
