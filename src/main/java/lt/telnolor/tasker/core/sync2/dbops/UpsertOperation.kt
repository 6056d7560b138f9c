/*
 * Describes one pending database upsert: the entity class that picks the DAO, the packed values to
 * write, and the selection that matches rows.
 */
package lt.telnolor.tasker.core.sync2.dbops

import android.content.ContentValues
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.utils.WhereClause
import storage.query.api.Packer

interface UpsertOperation {
    val entityClass: Class<out BaseDbEntity>
    val data: Packer<ContentValues>
    val selection: WhereClause
}
