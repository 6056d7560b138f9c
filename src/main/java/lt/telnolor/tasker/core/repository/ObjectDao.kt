/*
 * Object storage that also serves InfoItem rows through FilteredDao. Its queries emit lists,
 * yes-or-no answers and Optional results as Observables, keyed by object, task, client or
 * responsible-person guids.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import java8.util.Optional
import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.ui.info.list.item.InfoItem
import lt.telnolor.tasker.core.utils.WhereClause

interface ObjectDao : GenericObservableDao<ObjectEntity>,
    FilteredDao<InfoItem> {
    /**
     * where defaults to null, so callers may leave it out.
     */
    fun getInfoListRecyclerViewModels(
        `where`: WhereClause? = null
    ): Observable<List<InfoItem>>

    fun isAssigned(objectGuid: String, taskGuid: String): Observable<Boolean>
    fun isResponsible(objectGuid: String, responsiblePersonGuid: String): Observable<Boolean>
    fun getByClient(clientGuid: String): Observable<List<ObjectEntity>>
    /**
     * Returns Optional rather than a List, like the other Optional lookups below.
     */
    fun getObjectByGuid(guid: String): Observable<Optional<ObjectEntity>>
    /**
     * Like getObjectByGuid, each emission holds at most one ObjectEntity, even for a status or
     * search query.
     */
    fun getObjectsByStatus(status: String, status1: Boolean): Observable<Optional<ObjectEntity>>
    fun searchObjects(filters: HashMap<String, Any>, searchText: String?): Observable<Optional<ObjectEntity>>

}
