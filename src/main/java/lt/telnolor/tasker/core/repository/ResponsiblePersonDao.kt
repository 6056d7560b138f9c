/*
 * Combines generic data access for responsible person entities with paged
 * ResponsiblePersonInfoItem searching. It also adds lookups by work, by client, and by guid
 * together with client.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import java.util.HashMap
import java8.util.Optional
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity
import lt.telnolor.tasker.core.ui.info.list.responsibleperson.ResponsiblePersonInfoItem
import lt.telnolor.tasker.core.utils.WhereClause

interface ResponsiblePersonDao: GenericObservableDao<ResponsiblePersonEntity>, FilteredDao<ResponsiblePersonInfoItem> {

    fun getByWork(workGuid: String): Observable<List<ResponsiblePersonEntity>>

    fun getByClient(clientGuid: String): Observable<List<ResponsiblePersonEntity>>

    /**
     * This returns a list rather than a single entity, so an empty list means no match for that
     * guid and client pair.
     */
    fun getByGuidAndClient(guid: String, clientGuid: String): Observable<List<ResponsiblePersonEntity>>

    /**
     * The query may be null, and each emission is wrapped in an Optional.
     */
    fun observeResponsibles(params: HashMap<String, Any>, query: String?): Observable<Optional<ResponsiblePersonEntity>>

    /**
     * The selection defaults to null, so callers may omit it. Results are
     * ResponsiblePersonInfoItem rows, not entities.
     */
    fun getAllItemsOrderByClient(selection: WhereClause? = null): Observable<List<ResponsiblePersonInfoItem>>

}
