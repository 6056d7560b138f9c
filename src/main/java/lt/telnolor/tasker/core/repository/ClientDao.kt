/*
 * Combines generic observable data access for client entities with paged searching of InfoItem
 * rows, and adds one observation method.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import java.util.HashMap
import java8.util.Optional
import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.ui.info.list.client.InfoItem

interface ClientDao: GenericObservableDao<ClientEntity>, FilteredDao<InfoItem> {

    /**
     * The query may be null, and each emission arrives wrapped in an Optional.
     */
    fun observeClients(params: HashMap<String, Any>, query: String?): Observable<Optional<ClientEntity>>
}
