/*
 * Serves equipment data to the task and info screens as RxJava streams over
 * TaskEquipmentRepository. Most methods wrap one dao query in Observable.create, so the query runs
 * on subscription and the stream completes after a single list. getTasksByWork stays open instead.
 * It registers an EquipmentChangeListener with the dao, and each refresh re-queries on the io
 * scheduler and pushes the list into a subject. That subject is merged with an initial query.
 * Disposing the stream unregisters the listener and drops the entry in objectEquipmentObservers.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import io.reactivex.subjects.PublishSubject
import java8.util.Optional
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment as EquipmentViewModel
import lt.telnolor.tasker.core.dao2.Refreshable
import lt.telnolor.tasker.core.data.dao.mapper.InfoPageReader as PageableEquipmentListProcessor
import lt.telnolor.tasker.core.models.equipments.EquipmentEntity
import lt.telnolor.tasker.core.models.joins.EquipmentModelJoin
import lt.telnolor.tasker.core.repository.EquipmentDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.info.list.device.DeviceItem as EquipmentInfoListRecyclerViewModel
import lt.telnolor.tasker.core.utils.WhereClause as Selection
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice as Page
import app.task.repository.TaskEquipmentRepository

open class EquipmentRepository
constructor(
        val dao: TaskEquipmentRepository
) : ObservableDaoWrapper<EquipmentEntity>(dao), EquipmentDao {

    // Subjects keyed by object guid; getTasksByWork looks an entry up here and removes it when its
    // stream is disposed.
    private val objectEquipmentObservers: HashMap<String, Subject<List<EquipmentViewModel>>> = HashMap()

    override fun searchPaged(infoSetup: InfoSetup, loadParams: LoadParams, search: String): Observable<Page<EquipmentInfoListRecyclerViewModel>> {
        // Conditions collected here are joined with AND, so a row must match the search text, not
        // be deleted, and satisfy the screen filter if one is set; e.g. search "pump" with no
        // filterValue gives AND(OR(four LIKEs), deleted = 0).
        val andSelection = ArrayList<Selection>()
        andSelection.add(
                Selection.or(
                        Selection.like("equipments.title", search),
                        Selection.like("equipments.serialNumber", search),
                        Selection.like("equipments.note", search),
                        Selection.like("equipment_models.title", search)
                )
        )
        andSelection.add(
                Selection.equalTo("equipments.deleted", 0)
        )
        val filterSelection = infoSetup.filterValue
        if(filterSelection != null) {
            andSelection.add(
                    filterSelection
            )
        }
        return Observable.create {
            // Runs against the equipment–model join on subscription, with an InfoPageReader built
            // from the same loadParams handling the result.
            it.onNext(dao.searchPageable(
                    EquipmentModelJoin.uri,
                    loadParams,
                    Selection.and(
                            *andSelection.toTypedArray()
                    ),
                    "equipments.title",
                    PageableEquipmentListProcessor(loadParams)
            ))
            it.onComplete()
        }
    }

    override fun observeTasks(guid: String): Observable<Optional<EquipmentViewModel>> {
        // Wrapping in Optional lets an unknown guid emit an empty value, since RxJava 2 does not
        // accept null items.
        return Observable.create {
            it.onNext(
                    Optional.ofNullable(dao.findByGuid(guid))
            )
            it.onComplete()
        }
    }

    override fun getTasksByWork(taskGuid: String, objectGuid: String): Observable<List<EquipmentViewModel>> {
        // Reuses the subject stored for this object if there is one, otherwise takes the one from
        // PublishSubject.create().
        val subject = objectEquipmentObservers.getOrElse(objectGuid){PublishSubject.create()}

        // The listener is registered as soon as this method is called, not on subscription, and
        // stays registered until the returned stream is disposed.
        val changeListener = EquipmentChangeListener(
                subject,
                this,
                taskGuid,
                objectGuid
        )
        dao.addListener(changeListener)
        // Emits the current list once, then again on every change reported by the dao
        return subject.doOnDispose {
            dao.removeListener(changeListener)
            objectEquipmentObservers.remove(objectGuid)
        }.mergeWith(Observable.create {
            it.onNext(dao.findAllBySearch(taskGuid, objectGuid))
        })
    }

    override fun getTasksByEquipment(taskGuid: String, objectGuid: String): Observable<List<EquipmentViewModel>> {
        // One-shot form of the findAllBySearch query used by getTasksByWork: it emits once and
        // completes without listening for changes.
        return Observable.create {
            it.onNext(dao.findAllBySearch(taskGuid, objectGuid))
            it.onComplete()
        }
    }

    override fun getEquipmentItems(selection: Selection?): Observable<List<EquipmentInfoListRecyclerViewModel>> {
        return Observable.create {
            it.onNext(dao.findAllFiltered(selection))
            it.onComplete()
        }
    }

    // Dao callback that keeps one getTasksByWork subject current for its task and object guid.
    class EquipmentChangeListener(
            private val subject: Subject<List<EquipmentViewModel>>,
            private val repository: EquipmentRepository,
            private val taskGuid: String,
            private val objectGuid: String
    ) : Refreshable {

        override fun refresh() {
            // Each refresh starts a throwaway stream on the io scheduler whose only effect is to
            // push a freshly queried list into the subject, so subscribers receive it on an io
            // thread.
            Observable.create<Any> {
                subject.onNext(repository.dao.findAllBySearch(
                        taskGuid,
                        objectGuid
                ))
            }.subscribeOn(
                    Schedulers.io()
            ).observeOn(
                    Schedulers.io()
            ).subscribe()
        }
    }

}
