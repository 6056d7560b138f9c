/*
 * Exposes client lookups from the wrapped DAO as RxJava Observables: one emits the single client
 * that matches a field map and search text, the other emits a page of list items from a text
 * search over clients. Each Observable runs its DAO call only when subscribed, on whatever thread
 * subscribes, emits one value and then completes. An exception thrown by the DAO inside the create
 * block reaches the subscriber as onError.
 */
package lt.telnolor.tasker.core.data.dao

import android.net.Uri
import io.reactivex.Observable
import java8.util.Optional
import lt.telnolor.tasker.core.dao.ClientRepository as ClientDao
import lt.telnolor.tasker.core.mappers.cursor.ClientRowMapper as ListViewModelFactory
import lt.telnolor.tasker.core.data.dao.mapper.ItemPageReader
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice
import lt.telnolor.tasker.core.repository.ClientDao as ClientDataSource
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.info.list.client.InfoItem
import lt.telnolor.tasker.core.utils.WhereClause

class ClientRepository(private val clientDao: ClientDao) : ObservableDaoWrapper<ClientEntity>(
        clientDao), ClientDataSource {
    override fun observeClients(whereFields: HashMap<String, Any>,
                                search: String?): Observable<Optional<ClientEntity>> {
        return Observable.create { emitter ->
            emitter.onNext(Optional.ofNullable(clientDao.findByFields(whereFields, search)))
            emitter.onComplete()
        }
    }

    override fun searchPaged(
        infoSetup: InfoSetup,
        loadParams: LoadParams,
        search: String
    ): Observable<PageSlice<InfoItem>> {
        return Observable.create { emitter ->
            val defaultContentUri: Uri = ProviderSchema.getContentUri(ClientEntity::class.java)
            // A row must match the search in title, city or address and have client.deleted equal
            // to 0. Rows are ordered by client.title ascending, and an ItemPageReader built from
            // the same loadParams maps each row through ListViewModelFactory.mapClient.
            emitter.onNext(
                    clientDao.searchPageable(defaultContentUri, loadParams, WhereClause.and(
                            WhereClause.or(
                                    WhereClause.like("title", search),
                                    WhereClause.like("city", search),
                                    WhereClause.like("address", search)),
                            WhereClause.equalTo("client.deleted", 0)
                    ),
                            "client.title ASC", ItemPageReader(loadParams) { parser -> ListViewModelFactory.mapClient(parser) }))
            emitter.onComplete()
        }
    }
}
