/*
 * Serves standardized work entries to a paged search and to a title lookup, reading rows through
 * the content provider. The paged search limits and orders the query, turns each entity into a
 * StandardizedWork display item and wraps the items in a PageSlice whose offsets let the caller
 * request the next page.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.database.Cursor
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedWork
import lt.telnolor.tasker.core.dao.StandartizedWorkDao
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.StandartizedWorkEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause.and
import lt.telnolor.tasker.core.utils.WhereClause.equalTo
import lt.telnolor.tasker.core.utils.WhereClause.like
import lt.telnolor.tasker.core.utils.WhereClause.or
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton

class StandardizedWorkRepository(
    logger: Logger,
    contentResolver: ContentResolver,
    handler: Handler
) : BaseRepository<StandartizedWorkEntity>(
    logger,
    StandartizedWorkEntity::class.java,
    contentResolver,
    handler
), StandartizedWorkDao  {

    /**
     * The title is matched with LIKE and deleted rows are left out. Results are ordered by title
     * using the table-qualified column and cut to loadParams.limit rows starting at
     * loadParams.offset.
     */
    override fun searchWorkPaged(
        likeTitle: String,
        loadParams: LoadParams,
        settings: SettingsSingleton
    ): PageSlice<StandardizedWork> {
        return UriQueryBuilder.FACTORY.from(ProviderSchema.getContentUri(StandartizedWorkEntity::class.java))
            .where(
                and(
                    or(like("title", likeTitle)),
                    equalTo("deleted", 0)
                )
            )
            .sortOrder("standartizedWork.title")
            .limit(loadParams.limit, loadParams.offset)
            .query(
                resolver,
                object: UriQueryBuilder.Processor<PageSlice<StandardizedWork>> {
                    override fun call(cursor: Cursor?): PageSlice<StandardizedWork>? {
                        if (cursor != null) {
                            val items = listReader.call(cursor).map {
                                // An entity without its own vat takes the rate from settings.
                                StandardizedWork(it.guid, it.title, it.vat ?: settings.vat)
                            }
                            return PageSlice(
                                data = items,
                                oldOffset = loadParams.offset,
                                newOffset = loadParams.offset + cursor.count,
                                forAppend = loadParams.forAppend
                            )
                        }
                        // A null cursor yields null, which the elvis below turns into an empty
                        // slice with both offsets 0 rather than the requested offset, keeping
                        // forAppend.
                        return null
                    }
                }
            ) ?: PageSlice(listOf(), 0, 0, loadParams.forAppend)
    }

    override fun findAllByParentGuid(workTitle: String): List<StandartizedWorkEntity> {
        return UriQueryBuilder.FACTORY
            .from(ProviderSchema.getContentUri(StandartizedWorkEntity::class.java))
            .where(
                and(
                    like("title", workTitle),
                    equalTo("deleted", 0)
                )
            )
            .query(resolver, listReader) ?: listOf()
    }
}
