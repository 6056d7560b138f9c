/*
 * Adapts the responsible-person DAO to the data-source interface. Each object-scoped query is
 * wrapped in a cold Observable that runs the query when subscribed, emits its one result and then
 * completes.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import lt.telnolor.tasker.core.dao.ObjectResponsiblePersonRepository as ObjectResponsiblePersonDao
import lt.telnolor.tasker.core.repository.ObjectResponsiblePersonDao as ObjectResponsiblePersonDataSource
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.models.ObjectResponsiblePersonEntity
import lt.telnolor.tasker.core.ui.commons.elements.chips.persons.FragmentChipItem

class ResponsiblePersonRepository(private val dao: ObjectResponsiblePersonDao) :
        ObservableDaoWrapper<ObjectResponsiblePersonEntity>(dao),
        ObjectResponsiblePersonDataSource {
    override fun getByObject(objectGuid: String): Observable<List<ObjectResponsiblePersonEntity>> {
        return Observable.create { emitter ->
            emitter.onNext(dao.findAll(objectGuid))
            emitter.onComplete()
        }
    }

    override fun getChipsByObject(objectGuid: String): Observable<HashSet<FragmentChipItem>> {
        return Observable.create { emitter ->
            emitter.onNext(dao.getChips(objectGuid))
            emitter.onComplete()
        }
    }
}
