/*
 * Queries and deletes materials for a task through the content resolver. The listing reads the
 * AllMaterials URI, while counts and sums read the entity table. The two selection helpers define
 * "active" (not deleted) and "unpriced" (active with a null amount), and the count methods reuse
 * them. Nested processors map a cursor to view models or to a two-column price total.
 */
package app.task.repository.impl

import android.content.ContentResolver
import android.database.Cursor
import android.os.Handler
import app.database.Columns as DbContext
import app.task.repository.MaterialRepository
import app.material.mapper.MaterialMapper
import app.task.summary.TaskMaterialSum
import app.logging.Logger
import lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialViewModel
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.data.dao.impl.BaseRepository as BaseRepositoryImpl
import lt.telnolor.tasker.core.data.dao.mapper.LongCursorReader
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.MaterialEntity
import lt.telnolor.tasker.core.models.core.AllMaterials
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause

class MaterialRepositoryImpl(
    logger: Logger,
    contentResolver: ContentResolver,
    dataWorkHandler: Handler
) : BaseRepositoryImpl<MaterialEntity>(logger, MaterialEntity::class.java, contentResolver, dataWorkHandler), MaterialRepository {

    /**
     * Each row is parsed by MaterialMapper.parse through a shared column reader. A null cursor
     * throws.
     */
    class MaterialListMapper : UriQueryBuilder.Processor<List<MaterialViewModel>> {
        override fun call(cursor: Cursor?): List<MaterialViewModel>? {
            requireNotNull(cursor) { "cursor is null" }
            val list: MutableList<MaterialViewModel> = arrayListOf()
            val reader: CursorColumnReader = CursorColumnReader(cursor)
            if (cursor.moveToFirst()) {
                do {
                    list.add(MaterialMapper.parse(reader))
                } while (cursor.moveToNext())
            }
            return list
        }
    }

    override fun getMaterialsByTask(taskGuid: String): List<MaterialViewModel> {
        // In SQLite, substr with start 0 and length 11 keeps the first 10 characters. If created
        // holds ISO date-time text, this sorts newest day first, and the order within a day is not
        // set.
        return UriQueryBuilder.FACTORY.from(AllMaterials.URI).
            where(this.activeSelectionByTask(taskGuid)).
            sortOrder("substr(material.created,0,11) DESC").
            query(this.resolver, MaterialListMapper()) ?: emptyList()
    }

    override fun deleteByTask(taskGuid: String) {
        // This deletes every row of the task outright, including rows already flagged as deleted.
        resolver.delete(
            ProviderSchema.getContentUri(MaterialEntity::class.java),
            "taskGuid =?",
            arrayOf(taskGuid)
        )
    }

    /**
     * The columns are qualified with material., so the clause depends on a query where that table
     * name or alias is in scope.
     */
    fun unpricedSelectionByTask(taskGuid: String): WhereClause {
        return WhereClause.and(
            WhereClause.equalTo("taskGuid", taskGuid),
            WhereClause.equalTo("material.deleted", 0),
            WhereClause.isNull("material.amount")
        )
    }

    fun activeSelectionByTask(taskGuid: String): WhereClause {
        return WhereClause.and(
            WhereClause.equalTo("taskGuid", taskGuid),
            WhereClause.equalTo("material.deleted", 0)
        )
    }

    /**
     * The result is true only when the task has no active material whose amount is null. Example:
     * three active materials, one with a null amount, give count 1 and false. A null count also
     * gives false.
     */
    override fun hasNoMaterials(taskGuid: String): Boolean {
        val count = UriQueryBuilder.FACTORY.fromEntity(entityClass).
            columns("COUNT(guid)").
            where(this.unpricedSelectionByTask(taskGuid)).
            query(resolver, LongCursorReader())
        return (count != null && count == 0L)
    }

    class MaterialTotalsMapper : UriQueryBuilder.Processor<TaskMaterialSum> {
        override fun call(cursor: Cursor?): TaskMaterialSum? {
            requireNotNull(cursor) { "cursor is null" }
            // The aggregate query yields one row. Column 0 is the price sum and column 1 the
            // priceWithVat sum, in the order getMaterialTotals lists them.
            cursor.moveToFirst()
            return TaskMaterialSum(cursor.getInt(0), cursor.getInt(1))
        }
    }

    override fun getMaterialTotals(taskGuid: String): TaskMaterialSum {
        // This queries the entity table directly, so deleted is unqualified here, unlike in the
        // helper selections.
        return UriQueryBuilder.FACTORY.fromEntity(entityClass).
            columns(
                DbContext.sumOf(tableName, "price", "price"),
                DbContext.sumOf(tableName, "priceWithVat", "priceWithVat")
            ).
            where(
                WhereClause.and(
                    WhereClause.equalTo("taskGuid", taskGuid),
                    WhereClause.equalTo("deleted", 0)
                )).
            query(resolver, MaterialTotalsMapper())!!
    }

    override fun hasMaterials(taskGuid: String): Boolean {
        val count = UriQueryBuilder.FACTORY.fromEntity(entityClass).
            columns("COUNT(guid)").
            where(this.activeSelectionByTask(taskGuid)).
            query(resolver, LongCursorReader())
        // A null count is treated as 0, so the result is false.
        return (count ?: 0L) > 0L
    }

}
