/*
 * Adds the equipment custom field and value tables when they are missing. migrate passes each
 * table name with its entity class to a private helper, which skips tables that already exist and
 * otherwise runs the entity's creation statements in a transaction of its own.
 */
package lt.telnolor.tasker.core.database.migrations

import android.database.sqlite.SQLiteDatabase
import lt.telnolor.tasker.core.database.DatabaseHelper
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.models.customfields.EquipmentCustomFieldEntity
import lt.telnolor.tasker.core.models.customfields.EquipmentCustomValueEntity

class EquipmentCustomTablesMigration: Migration {
    override fun migrate(db: SQLiteDatabase) {
        createTableIfMissing(
            db,
            "equipment_custom_field",
            EquipmentCustomFieldEntity::class.java
        )
        createTableIfMissing(
            db,
            "equipment_custom_value",
            EquipmentCustomValueEntity::class.java
        )
    }

    private fun createTableIfMissing(
        database: SQLiteDatabase,
        tableName: String,
        entityClass: Class<out BaseDbEntity>
    ) {
        // Makes reruns harmless, because a table created earlier is left untouched.
        if (database.hasTable(tableName)) {
            // table already exists, no migration is needed
            return
        }

        // create new table
        database.beginTransaction()
        DatabaseHelper.executeStatements(database, createTableSql(entityClass))
        // Without this call, endTransaction would roll the table creation back.
        database.setTransactionSuccessful()
        database.endTransaction()
    }

}
