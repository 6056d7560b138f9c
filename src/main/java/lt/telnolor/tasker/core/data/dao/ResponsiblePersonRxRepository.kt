/*
 * Wraps a blocking responsible-person DAO in RxJava Observables for lookups by guid and by column
 * values, and for paged and full list queries. Each public method checks its arguments at call
 * time and returns an Observable.create block that calls one private emit helper. That helper runs
 * a single DAO query, emits its result as the only item and completes. The query therefore runs
 * again on every subscription, on the subscribing thread, and an exception thrown by the DAO
 * reaches subscribers through onError.
 */
package lt.telnolor.tasker.core.data.dao

import com.google.common.base.Strings

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java8.util.Optional

import lt.telnolor.tasker.core.models.ResponsiblePersonEntity
import lt.telnolor.tasker.core.models.joins.ResponsiblePersonClientObjectJoin
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.info.list.responsibleperson.ResponsiblePersonInfoItem as ResponsiblePersonInfoListRecyclerViewModel
import lt.telnolor.tasker.core.utils.WhereClause as Selection
import lt.telnolor.tasker.core.dao.ResponsiblePersonRepository
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice as Page
import lt.telnolor.tasker.core.mappers.cursor.ClientRowMapper as ListViewModelFactory
import lt.telnolor.tasker.core.data.dao.mapper.ItemPageReader as PageListProcessor
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao

/**
 * The same ResponsiblePersonRepository instance is handed to the ObservableDaoWrapper base and
 * kept here for the queries below.
 */
class ResponsiblePersonRxRepository(
    private val dao: ResponsiblePersonRepository
) : ObservableDaoWrapper<ResponsiblePersonEntity>(dao),
    ResponsiblePersonDao {
    override fun getByWork(clientGuid: String): Observable<List<ResponsiblePersonEntity>> {
        // An empty or null guid is rejected synchronously at call time, not through onError on the
        // returned Observable.
        if (Strings.isNullOrEmpty(clientGuid)) throw IllegalArgumentException()
        // Nothing is queried until subscription, and each new subscriber triggers a fresh
        // findAllByGuid call.
        return Observable.create { emitter ->
            emitByClientGuid(clientGuid, emitter)
        }
    }

    override fun searchPaged(
        infoSetup: InfoSetup,
        loadParams: LoadParams,
        search: String
    ): Observable<Page<ResponsiblePersonInfoListRecyclerViewModel>> {
        // Read once when searchPaged is called, so reassigning infoSetup.filterValue later does
        // not change this Observable.
        val filterValue = infoSetup.filterValue
        // Conditions in this list are ANDed: the search text may match first name, last name or
        // position, and deleted persons are excluded.
        val selectionAndList: ArrayList<Selection> = arrayListOf(
            Selection.or(
                Selection.like(
                    "responsiblePerson.firstName",
                    search
                ),
                Selection.like(
                    "responsiblePerson.lastName",
                    search
                ),
                Selection.like(
                    "responsiblePerson.position",
                    search
                )
            ),
            Selection.equalTo(
                "responsiblePerson.deleted",
                0
            )
        )
        // The optional screen filter adds one more ANDed condition; without one, only search and
        // the deleted flag apply.
        if (filterValue != null) selectionAndList.add(filterValue)
        // The condition list is built before this block and captured, so every subscription to the
        // returned Observable queries with the same conditions.
        return Observable.create { emitter ->
            emitSearchPage(
                loadParams,
                selectionAndList,
                emitter
            )
        }
    }

    override fun getByClient(objectGuid: String): Observable<List<ResponsiblePersonEntity>> {
        // Uses the same synchronous rejection as getByWork, but this guid goes to findAllByName
        // rather than findAllByGuid.
        if (Strings.isNullOrEmpty(objectGuid)) throw IllegalArgumentException()
        return Observable.create { emitter ->
            emitByObjectGuid(objectGuid, emitter)
        }
    }

    override fun getByGuidAndClient(
        objectGuid: String,
        clientGuid: String
    ): Observable<List<ResponsiblePersonEntity>> {
        // Both guids are required, because the client is the fallback when the object has no
        // responsible persons.
        if (Strings.isNullOrEmpty(objectGuid)) throw IllegalArgumentException()
        if (Strings.isNullOrEmpty(clientGuid)) throw IllegalArgumentException()
        return Observable.create { emitter ->
            emitByObjectOrClientGuid(
                objectGuid,
                clientGuid,
                emitter
            )
        }
    }

    /**
     * Takes no guid check, unlike the other queries, since guid is nullable here and passed
     * through to getByColumns.
     */
    override fun observeResponsibles(
        columnMap: HashMap<String, Any>,
        guid: String?
    ): Observable<Optional<ResponsiblePersonEntity>> {
        // The returned stream always carries exactly one Optional, which is empty when nothing
        // matched, and then completes.
        return Observable.create { emitter ->
            emitByColumns(
                columnMap,
                guid,
                emitter
            )
        }
    }

    override fun getAllItemsOrderByClient(selection: Selection?): Observable<List<ResponsiblePersonInfoListRecyclerViewModel>> {
        // Emits the whole list as one item. Unlike searchPaged, this code adds no paging and no
        // deleted filter, so only the given selection applies.
        return Observable.create<List<ResponsiblePersonInfoListRecyclerViewModel>> { emitter ->
            emitAllOrderedByClient(
                selection,
                emitter
            )
        }
    }

    private fun emitAllOrderedByClient(
        selection: Selection?,
        emitter: ObservableEmitter<List<ResponsiblePersonInfoListRecyclerViewModel>>
    ) {
        // A null selection is replaced with Selection.emptyStringSelection() before it reaches the
        // DAO.
        emitter.onNext(
            dao.getInfoItems(selection ?: Selection.empty())
        )
        emitter.onComplete()
    }

    private fun emitByColumns(
        columnMap: HashMap<String, Any>,
        guid: String?,
        emitter: ObservableEmitter<Optional<ResponsiblePersonEntity>>
    ) {
        // getByColumns may give null, and ofNullable turns that into an empty Optional, because
        // the emitter cannot pass null.
        emitter.onNext(Optional.ofNullable(dao.findByFields(columnMap, guid)))
        emitter.onComplete()
    }

    /**
     * The list is spread into Selection.and as varargs. With a screen filter that is three
     * conditions (search, not deleted and the filter); without one it is two.
     */
    private fun emitSearchPage(
        loadParams: LoadParams,
        selectionAndList: ArrayList<Selection>,
        emitter: ObservableEmitter<Page<ResponsiblePersonInfoListRecyclerViewModel>>
    ) {
        // Results are ordered by client title, then by first name, so persons are grouped under
        // their client in the list.
        emitter.onNext(
            dao.searchPageable(
                ResponsiblePersonClientObjectJoin.getUri(),
                loadParams,
                Selection.and(*selectionAndList.toTypedArray()),
                "client.title ASC, responsiblePerson.firstName ASC",
                PageListProcessor<ResponsiblePersonInfoListRecyclerViewModel>(
                    loadParams,
                    { ListViewModelFactory.mapClientContact(it) }),
                "responsiblePerson.guid"
            )
        )
        emitter.onComplete()
    }

    /**
     * For example, if the object has no persons and the client has three, those three are emitted.
     * If the object has two, just those two are emitted and the client is never queried.
     */
    private fun emitByObjectOrClientGuid(
        objectGuid: String,
        clientGuid: String,
        emitter: ObservableEmitter<List<ResponsiblePersonEntity>>
    ) {
        // Falls back to the client's responsible persons when the object has none
        val list = dao.findAllByName(objectGuid)
        // The object query always runs; the client query runs only when the object list is empty.
        emitter.onNext(
            if (list.isEmpty()) dao.findAllByGuid(clientGuid)
            else list
        )
        emitter.onComplete()
    }

    /**
     * Emits the findAllByName list unchanged. An empty result is still emitted as one item and is
     * not turned into an error.
     */
    private fun emitByObjectGuid(
        objectGuid: String,
        it: ObservableEmitter<List<ResponsiblePersonEntity>>
    ) {
        it.onNext(dao.findAllByName(objectGuid))
        it.onComplete()
    }

    /**
     * Works like emitByObjectGuid but queries by client guid through findAllByGuid. An empty
     * result is emitted as an empty list.
     */
    private fun emitByClientGuid(
        clientGuid: String,
        emitter: ObservableEmitter<List<ResponsiblePersonEntity>>
    ) {
        emitter.onNext(dao.findAllByGuid(clientGuid))
        emitter.onComplete()
    }
}
