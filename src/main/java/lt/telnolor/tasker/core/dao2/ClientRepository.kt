/*
 * Content-resolver repository for clients whose only query finds a single client by arbitrary
 * column values. The column map and optional extra selection are turned into a WHERE clause by
 * SelectionBuilders, and the base class's cursorReader maps the resulting row.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.ClientRepository as ClientDao
import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder

class ClientRepository(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) : BaseRepository<ClientEntity>(logger, ClientEntity::class.java, resolver, handler), ClientDao {

    override fun findByFields(
        columnMap: HashMap<String, Any>,
        extraSelection: String?
    ): ClientEntity? {
        return UriQueryBuilder.FACTORY.fromEntity(ClientEntity::class.java)
            .where(SelectionBuilders.buildColumnSelection(columnMap, extraSelection))
            .query(resolver, cursorReader)
    }


}
