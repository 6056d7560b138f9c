/*
 * Bundles one typed entity, its class and a row selection as a single UpsertOperation.
 */
package lt.telnolor.tasker.core.sync2.dbops

import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.utils.WhereClause

class DbUpsertItem<T: BaseDbEntity>(
    override val entityClass: Class<T>,
    override val data: T,
    override val selection: WhereClause
): UpsertOperation
