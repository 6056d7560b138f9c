/*
 * Declares the generic repository contract that every entity repository interface below extends,
 * with T fixed to one entity type. It covers lookups by guid, alias or name, WhereClause queries,
 * inserts, updates, upserts and deletes by guid or entity. Refreshable listeners can be registered
 * per Uri or for the whole repository. searchPageable declares its own type parameter, so its page
 * element type comes from the processor, not from the repository's T.
 */
package lt.telnolor.tasker.core.dao

import android.net.Uri
import lt.telnolor.tasker.core.dao2.EntityChangeListener
import lt.telnolor.tasker.core.dao2.Refreshable
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause

interface BaseRepository<T> {

    fun getAll(includeDeleted: Boolean): List<T>

    fun findAllByGuids(guidList: List<String>): List<T>



    /**
     * The nullable result means callers must handle a guid with no match.
     */
    fun getByGuid(guid: String): T?

    fun <T> searchPageable(
        uri: Uri,
        loadParams: LoadParams,
        where: WhereClause,
        sortOrder: String,
        processor: UriQueryBuilder.Processor<PageSlice<T>>,
        groupBy: String? = null
    ): PageSlice<T>

    /**
     * Pairs with removeUriListener, which takes the same Uri and listener.
     */
    fun addUriListener(uri: Uri, listener: Refreshable)

    fun removeUriListener(uri: Uri, listener: Refreshable)
    fun addListener(listener: Refreshable)

    fun removeListener(listener: Refreshable)



    fun upsertAll(entities: List<T>): List<T>

    fun deleteByGuid(guid: String)

    /**
     * Both permanent deletes report a Boolean result, while deleteByGuid returns nothing.
     */
    fun deleteForever(entity: T): Boolean

    fun deleteForeverByGuid(guid: String): Boolean

    fun insert(entity: T): T

    fun fetchWithCallback(guid: String, callback: EntityChangeListener<T>)

    fun update(entity: T)

    fun upsert(entity: T, existing: WhereClause): T

    fun insertAll(entities: List<T>): List<T>

    fun findAllMatching(where: WhereClause): List<T>


    fun existsByGuid(guid: String): Boolean

    fun existsByAlias(alias: String): Boolean

    fun existsByName(name: String): Boolean

}
