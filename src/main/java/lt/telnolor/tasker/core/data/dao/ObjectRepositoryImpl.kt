/*
 * Exposes object lookups, searches and checks as RxJava Observables over a synchronous ObjectDao.
 * Each method wraps one dao call in Observable.create, which emits that single result and then
 * completes. The query runs only when the Observable is subscribed, and again on every new
 * subscription. Possibly absent entities are wrapped in Optional.
 */
package lt.telnolor.tasker.core.data.dao

import com.google.common.base.Strings
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java8.util.Optional
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.dao.ObjectDao
import lt.telnolor.tasker.core.mappers.cursor.ClientRowMapper
import lt.telnolor.tasker.core.data.dao.mapper.ItemPageReader
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice
import lt.telnolor.tasker.core.repository.ObjectDao as ObjectRepository
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.models.joins.AllObjectsJoin
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.info.list.item.InfoItem
import lt.telnolor.tasker.core.utils.WhereClause

/**
 * The same dao is handed to ObservableDaoWrapper and kept here for the object-specific queries
 * below.
 */
class ObjectRepositoryImpl(private val dao: ObjectDao) : ObservableDaoWrapper<ObjectEntity>(dao), ObjectRepository {

    override fun getByClient(guid: String): Observable<List<ObjectEntity>> {
        // A null or empty guid throws IllegalArgumentException as soon as the method is called,
        // before any Observable exists. Subscribers never receive it through onError, so callers
        // must catch it themselves; for example, getByClient("") throws immediately.
        return if (Strings.isNullOrEmpty(guid)) {
            throw IllegalArgumentException()
        } else Observable.create<List<ObjectEntity>> { emitter ->
            emitter.onNext(dao.findObjectsByTask(guid))
            emitter.onComplete()
        }
    }

    override fun searchObjects(columnMap: HashMap<String, Any>, serialNumber: String?): Observable<Optional<ObjectEntity>> {
        return Observable.create { emitter ->
            emitter.onNext(Optional.ofNullable(dao.createObject(columnMap, serialNumber)))
            emitter.onComplete()
        }
    }

    override fun getObjectsByStatus(objectGuid: String, processed: Boolean): Observable<Optional<ObjectEntity>> {
        // Uses the same eager null-or-empty guard as getByClient.
        return if (Strings.isNullOrEmpty(objectGuid)) {
            throw IllegalArgumentException()
        } else Observable.create { emitter ->
            emitter.onNext(Optional.ofNullable(dao.findObjectByCode(objectGuid, processed)))
            emitter.onComplete()
        }
    }

    override fun isAssigned(objectGuid: String, code: String): Observable<Boolean> {
        return if (Strings.isNullOrEmpty(objectGuid)) {
            throw IllegalArgumentException()
        } else Observable.create { emitter ->
            emitter.onNext(dao.isObjectLinkedToTask(objectGuid, code))
            emitter.onComplete()
        }
    }

    override fun isResponsible(objectGuid: String, code: String): Observable<Boolean> {
        return if (Strings.isNullOrEmpty(objectGuid)) {
            throw IllegalArgumentException()
        } else Observable.create { emitter ->
            emitter.onNext(dao.hasObjectWithName(objectGuid, code))
            emitter.onComplete()
        }
    }

    override fun searchPaged(infoSetup: InfoSetup, loadParams: LoadParams, search: String): Observable<PageSlice<InfoItem>> {
        return Observable.create { emitter: ObservableEmitter<PageSlice<InfoItem>> ->
            // Search text is matched against object and client columns; deleted objects are excluded
            val args: MutableList<WhereClause> = ArrayList()
            args.add(
                    WhereClause.or(
                            WhereClause.like("object.title", search),
                            WhereClause.like("object.city", search),
                            WhereClause.like("object.address", search),
                            WhereClause.like("object.serialNumber", search),
                            WhereClause.like("object.objectCode", search),
                            WhereClause.like("client.title", search)
                    )
            )
            // This condition is always added, so rows with a non-zero deleted flag never appear,
            // whatever the search text.
            args.add(WhereClause.equalTo("object.deleted", 0))
            val where = infoSetup.filterValue
            // When filterValue is null, only the search and deleted conditions apply; otherwise
            // the setup filter further narrows the results.
            if (where != null) {
                args.add(where)
            }
            // Searching "Vil" with a filter gives (six LIKE conditions OR-ed) AND deleted = 0 AND
            // filter, sorted by client.title ascending. The ItemPageReader shares the same
            // loadParams and maps each cursor row through ClientRowMapper into the returned
            // PageSlice.
            val dataResult = dao.searchPageable(
                    AllObjectsJoin.getUri(),
                    loadParams,
                    WhereClause.and(*args.toTypedArray()),
                    "client.title ASC",
                    ItemPageReader(loadParams) { reader: CursorColumnReader ->
                        ClientRowMapper.mapObjectWithClient(reader)
                    }
            )
            emitter.onNext(dataResult)
            emitter.onComplete()
        }
    }

    override fun getInfoListRecyclerViewModels(where: WhereClause?): Observable<List<InfoItem>> {
        return Observable.create<List<InfoItem>> { emitter ->
            emitter.onNext(dao.getObjectListItems(where))
            emitter.onComplete()
        }
    }

    override fun getObjectByGuid(scannedCode: String): Observable<Optional<ObjectEntity>> {
        return Observable.create { emitter ->
            emitter.onNext(Optional.ofNullable(dao.findObjectByGuid(scannedCode)))
            emitter.onComplete()
        }
    }
}
