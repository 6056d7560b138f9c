/*
 * Implements a generic repository for one entity class on top of an Android ContentResolver,
 * taking the content URI and table name from that class. Reads go through UriQueryBuilder, using
 * EntityReader for single rows and EntityListReader for lists. Writes call the resolver directly
 * with the entity's getDbValues. For change notification, addUriListener registers one
 * ContentObserver per URI; its onChange runs notifyChange, which refreshes that URI's Refreshables
 * and then re-reads every guid registered through fetchWithCallback. Both listener maps are plain
 * HashMaps with no locking.
 */
package lt.telnolor.tasker.core.data.dao.impl

import android.content.ContentResolver
import android.content.ContentValues
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import app.logging.Logger
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.dao.BaseRepository as AbstractRepository
import lt.telnolor.tasker.core.dao2.EntityChangeListener
import lt.telnolor.tasker.core.dao2.Refreshable
import lt.telnolor.tasker.core.data.dao.mapper.EntityListReader
import lt.telnolor.tasker.core.data.dao.mapper.EntityReader
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.utils.Preconditions
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.UriQueryBuilder.Processor
import lt.telnolor.tasker.core.utils.WhereClause

/**
 * entityClass must carry a Table annotation for tableName, notDeletedSelection and findAllByGuids
 * to work; without it they throw IllegalArgumentException.
 */
abstract class BaseRepository<T : BaseDbEntity>(
    protected val logger: Logger,
    protected val entityClass: Class<out BaseDbEntity>,
    protected val resolver: ContentResolver,
    protected val handler: Handler
) :
    AbstractRepository<T> {
    /**
     * One listener per guid, so a second fetchWithCallback for the same guid replaces the first.
     */
    private val guidListeners = HashMap<String, EntityChangeListener<T>>()
    /**
     * Keys are nullable because notifyChange looks up the URI that onChange delivers, which may be
     * null.
     */
    private val uriObservers = HashMap<Uri?, ObserverHolder>()
    protected val cursorReader: EntityReader<T> = EntityReader<T>(logger, entityClass)
    protected val listReader: EntityListReader<T> = EntityListReader<T>(logger, entityClass)
    /**
     * Resolved once at construction and used by most reads and writes.
     */
    protected val uri: Uri = ProviderSchema.getContentUri(entityClass)

    /**
     * Reads the annotation again on every access instead of caching it.
     */
    protected val tableName: String get() {
        val table = entityClass.getAnnotation(Table::class.java)
        return (if (table == null) null else table.value)
            ?: throw IllegalArgumentException("Entity does not have Table annotation")
    }


    /**
     * Inserts when no row matches the selection, and otherwise runs the private update limited to
     * rows with _dataStatus 0. Only the insert path returns the stored row; the update path
     * returns the entity that was passed in.
     */
    override fun upsert(entity: T, upsertBySelection: WhereClause): T {
        val where =
            UriQueryBuilder.FACTORY.fromEntity(entityClass)
                .where(upsertBySelection)
        val existing = where.query(resolver, cursorReader)
        return if (existing == null) insert(entity) else update(
            entity,
            upsertBySelection
        )
    }

    /**
     * Uses the caller's selection as given, so deleted rows are included unless the selection
     * excludes them.
     */
    override fun findAllMatching(selection: WhereClause): List<T> {
        return UriQueryBuilder.FACTORY.fromEntity(entityClass)
            .where(selection).query(resolver, listReader)
            ?: emptyList()
    }

    // Only rows whose data status is 0 are overwritten.
    private fun update(
        entity: T,
        where: WhereClause
    ): T {
        // With a selection of guid = "a", a row with guid "a" and _dataStatus 1 is left unchanged,
        // yet the entity is still returned.
        val clause = WhereClause.and(
            WhereClause.equalTo("_dataStatus", 0),
            where
        )
        // The affected row count is ignored.
        resolver.update(
            this.uri,
            entity.getDbValues(),
            clause.getSelection(),
            UriQueryBuilder.FACTORY.toStringArray(clause.getArgs())
        )
        return entity
    }

    /**
     * Sends all rows in a single bulkInsert call, ignores the returned count and returns the input
     * list unchanged.
     */
    override fun upsertAll(items: List<T>): List<T> {
        val started = System.currentTimeMillis()
        resolver.bulkInsert(this.uri, ArrayList<ContentValues>(items.size).apply {
            addAll(items.map { it.getDbValues() })
        }.toTypedArray())
        logger.debug(
            TAG,
            entityClass.getName() + " bulkInsert: " + (System.currentTimeMillis() - started) + " ms"
        )
        return items
    }

    /**
     * COUNT always yields exactly one row, so reading column 0 of the first row gives the match
     * count. The finally block closes the cursor even when the read throws.
     */
    override fun existsByGuid(guid: String): Boolean {
        Preconditions.checkNotEmpty(guid, "guid is null or empty")
        var cursor: Cursor? = null
        try {
            cursor = resolver.query(
                ProviderSchema.getContentUri(entityClass),
                arrayOf("COUNT(guid)"),
                String.format(
                    Locale.US,
                    " %s=? ",
                    "guid"
                ) + " AND " + String.format(
                    Locale.US,
                    " %s=%s ",
                    "deleted",
                    0
                ),
                arrayOf(guid),
                null
            )
            cursor!!.moveToFirst()
            return cursor.getInt(0) > 0
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
    }

    /**
     * When includeDeleted is false, only rows with deleted = 0 are returned; a null query result
     * becomes an empty list.
     */
    override fun getAll(includeDeleted: Boolean): List<T> {
        var queryBuilder: UriQueryBuilder =
            UriQueryBuilder.FACTORY.fromEntity(entityClass)
        if (!includeDeleted) {
            queryBuilder = queryBuilder.where(notDeletedSelection)
        }

        return queryBuilder.query(resolver, listReader) ?: emptyList()
    }

    /**
     * Qualified with the table name; for a table named tasks, the column becomes tasks.deleted.
     */
    protected val notDeletedSelection: WhereClause get() {
        return WhereClause.equalTo(
            String.format(
                "%s.%s",
                tableName,
                "deleted"
            ), 0
        )
    }

    /**
     * Queries the given uri rather than this.uri and takes limit and offset from loadParams. A
     * null result becomes an empty slice with both offsets 0 and the caller's forAppend flag.
     */
    override fun <R> searchPageable(
        uri: Uri,
        loadParams: LoadParams,
        selection: WhereClause,
        orderBy: String,
        processor: Processor<PageSlice<R>>,
        groupBy: String?
    ): PageSlice<R> {
        val value = UriQueryBuilder.FACTORY.from(uri).where(selection)
            .sortOrder(orderBy)
            .groupBy(groupBy).limit(loadParams.limit, loadParams.offset)
            .query(resolver, processor)
        return value ?: PageSlice<R>(emptyList(), 0, 0, loadParams.forAppend)
    }

    /**
     * Nothing is read here. The listener first receives the entity on a later notifyChange.
     */
    override fun fetchWithCallback(guid: String, changeListener: EntityChangeListener<T>) {
        guidListeners.put(guid, changeListener)
    }

    /**
     * The deleted filter is table-qualified, but the guid column is not.
     */
    override fun findAllByGuids(guids: List<String>): List<T> {
        return UriQueryBuilder.FACTORY.fromEntity(this.entityClass)
            .where(byGuidsSelection(tableName, guids))
            .query(this.resolver, this.listReader)
            ?: emptyList()
    }


    /**
     * Detaches only from this.uri; listeners added for other URIs stay registered.
     */
    override fun removeListener(changeListener: Refreshable) {
        removeUriListener(this.uri, changeListener)
    }

    /**
     * Issues one update by guid per item, in list order, and makes no insert.
     */
    override fun insertAll(items: List<T>): List<T> {
        for (item in items) {
            update(item)
        }
        return items
    }

    /**
     * After inserting, it reads the row back through getByGuid, which filters on deleted = 0. If
     * the stored row is absent or marked deleted, the !! throws.
     */
    override fun insert(entity: T): T {
        val started = System.currentTimeMillis()
        Preconditions.checkNotEmpty(
            entity.getGuid(),
            "no guid on class: " + this.entityClass + " possible id: " + entity.index()
        )
        resolver.insert(this.uri, entity.getDbValues())
        val dbEntity = getByGuid(entity.index())!!
        logger.debug(
            TAG,
            entityClass.getName() + " insert: " + (System.currentTimeMillis() - started) + " ms"
        )
        return dbEntity
    }

    // Stops the change callbacks registered for this guid.
    override fun deleteByGuid(guid: String) {
        // The stored row is not touched.
        guidListeners.remove(guid)
    }

    override fun addListener(changeListener: Refreshable) {
        addUriListener(this.uri, changeListener)
    }

    /**
     * Returns null when no row has this guid with deleted = 0.
     */
    override fun getByGuid(guid: String): T? {
        val started = System.currentTimeMillis()
        Preconditions.checkNotEmpty(guid, "guid is null or empty")

        val entity = UriQueryBuilder.FACTORY.fromEntity(entityClass)
            .where(byGuidSelection(guid)).query(resolver, cursorReader)
        logger.debug(
            TAG,
            entityClass.getName() + " getByGuid finished: " + (System.currentTimeMillis() - started) + " ms"
        )
        return entity
    }

    /**
     * Matches only the guid column against entity.index(), with no deleted or _dataStatus filter,
     * unlike the private update.
     */
    override fun update(entity: T) {
        val started = System.currentTimeMillis()
        resolver.update(
            this.uri,
            entity.getDbValues(),
            String.format(Locale.US, "%s=?", "guid"),
            arrayOf(entity.index())
        )
        logger.debug(
            TAG,
            entityClass.getName() + " update: " + (System.currentTimeMillis() - started) + " ms"
        )
    }

    /**
     * Refreshables run only when the notified URI equals a registered key exactly. A change
     * reported for a descendant URI therefore reaches only the guid listeners.
     */
    fun notifyChange(uri: Uri?) {
        val holder = uriObservers.get(uri)
        if (holder != null) {
            for (refreshable in holder.listeners) {
                refreshable.refresh()
            }
        }
        // Runs one query per registered guid on every notification. Guids with no non-deleted row
        // are skipped silently.
        for (entry in guidListeners.entries) {
            val item = getByGuid(entry.key)
            if (item == null) {
                continue
            }
            entry.value.onChange(item)
        }
    }

    /**
     * When the last listener for a URI is removed, the holder is dropped and its observer is
     * unregistered.
     */
    override fun removeUriListener(uri: Uri, dataChangeListener: Refreshable) {
        val holder = uriObservers.get(uri)
        if (holder != null) {
            holder.listeners.remove(dataChangeListener)
            if (holder.listeners.isEmpty()) {
                uriObservers.remove(uri)
                resolver.unregisterContentObserver(holder.observer)
            }
        }
    }

    override fun deleteForever(entity: T): Boolean {
        return deleteForeverByGuid(entity.index())
    }

    /**
     * Performs a hard delete by guid, ignoring the deleted flag, and returns true when at least
     * one row was removed.
     */
    override fun deleteForeverByGuid(guid: String): Boolean {
        val started = System.currentTimeMillis()
        val result = resolver.delete(
            ProviderSchema.getContentUri(entityClass),
            "guid = ?",
            arrayOf(guid)
        )
        logger.debug(
            TAG,
            entityClass.getName() + " deleteForever: " + (System.currentTimeMillis() - started) + " ms"
        )
        return result > 0
    }


    /**
     * Checks the argument against the guid column with the same count query as existsByGuid.
     */
    override fun existsByName(guid: String): Boolean {
        Preconditions.checkNotEmpty(guid, "guid is null or empty")
        var cursor: Cursor? = null
        try {
            cursor = resolver.query(
                ProviderSchema.getContentUri(entityClass),
                arrayOf("COUNT(guid)"),
                String.format(
                    Locale.US,
                    " %s=? ",
                    "guid"
                ) + " AND " + String.format(
                    Locale.US,
                    " %s=%s ",
                    "deleted",
                    0
                ),
                arrayOf(guid),
                null
            )
            cursor!!.moveToFirst()
            return cursor.getInt(0) > 0
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
    }

    override fun existsByAlias(alias: String): Boolean = existsByGuid(alias)

    /**
     * The first listener for a URI creates and registers an observer that also watches descendant
     * URIs; later listeners reuse it. Adding the same listener twice has no effect.
     */
    override fun addUriListener(uri: Uri, dataChangeListener: Refreshable) {
        var holder: ObserverHolder? = uriObservers.get(uri)

        if (holder == null) {
            holder = ObserverHolder(uri, object : ContentObserver(handler) {
                // Runs on the thread behind the handler passed to the constructor.
                public override fun onChange(selfChange: Boolean, uri: Uri?) {
                    notifyChange(uri)
                }
            })
            resolver.registerContentObserver(holder.uri, true, holder.observer)
            uriObservers.put(uri, holder)
        }

        if (!holder.listeners.contains(dataChangeListener)) {
            holder.listeners.add(dataChangeListener)
        }
    }

    /**
     * The listeners list is copy-on-write, so notifyChange can iterate it while listeners are
     * added or removed.
     */
    class ObserverHolder(uri: Uri, observer: ContentObserver) {
        val uri: Uri
        val observer: ContentObserver
        val listeners = CopyOnWriteArrayList<Refreshable>()

        init {
            this.uri = uri
            this.observer = observer
        }
    }

    // Tells whether the first column of the first row equals the given code.
    class CodeMatcher(val code: String) : Processor<Boolean> {
        /**
         * A null cursor throws. A null value in column 0 compares unequal and gives false.
         */
        public override fun call(cursor: Cursor?): Boolean {
            if (cursor == null) {
                throw IllegalArgumentException("cursor is null")
            }
            cursor.moveToFirst()
            return code == cursor.getString(0)
        }
    }

    companion object {
        /**
         * Every subclass logs under the simple name of BaseRepository.
         */
        private val TAG: String by lazy { BaseRepository::class.java.getSimpleName() }

        /**
         * Checks the deleted column without a table prefix, unlike byGuidsSelection.
         */
        fun byGuidSelection(guid: String): WhereClause {
            return WhereClause.and(
                WhereClause.equalTo("guid", guid),
                WhereClause.and(WhereClause.equalTo("deleted", 0))
            )
        }

        /**
         * For table tasks and guids [a, b], it combines tasks.deleted equal to 0 with guid in [a,
         * b].
         */
        fun byGuidsSelection(tableName: String, guids: List<String>): WhereClause {
            return WhereClause.and(
                WhereClause.equalTo(String.format("%s.%s", tableName, "deleted"), 0),
                WhereClause.inList("guid", guids.toTypedArray())
            )
        }
    }
}
