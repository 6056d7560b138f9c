/*
 * Creates the ten custom field and value tables for clients, objects, standardized materials,
 * standardized works and tasks, skipping any table that already exists. migrate passes each table
 * name with its entity class to one private helper, which checks for the table and, only when it
 * is absent, runs the statements built from the entity class in a transaction of its own. Because
 * each table commits separately and existing tables are skipped, a second run after a partial one
 * creates only the tables still missing.
 */
package lt.telnolor.tasker.core.database.migrations

import android.database.sqlite.SQLiteDatabase
import lt.telnolor.tasker.core.database.DatabaseHelper
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.models.customfields.ClientCustomFieldEntity
import lt.telnolor.tasker.core.models.customfields.ClientCustomValueEntity
import lt.telnolor.tasker.core.models.customfields.ObjectCustomFieldEntity
import lt.telnolor.tasker.core.models.customfields.ObjectCustomValueEntity
import lt.telnolor.tasker.core.models.customfields.StandardizedMaterialCustomFieldEntity
import lt.telnolor.tasker.core.models.customfields.StandardizedMaterialCustomValueEntity
import lt.telnolor.tasker.core.models.customfields.StandardizedWorkCustomFieldEntity
import lt.telnolor.tasker.core.models.customfields.StandardizedWorkCustomValueEntity
import lt.telnolor.tasker.core.models.customfields.TaskCustomFieldEntity
import lt.telnolor.tasker.core.models.customfields.TaskCustomValueEntity

/**
 * Creates all custom field and value tables that are missing.
 */
class CustomFieldTablesMigration : Migration {
    /**
     * Takes the table name separately from the entity class, so the existence check looks only at
     * tableName.
     */
    private fun createTableIfMissing(
        database: SQLiteDatabase,
        tableName: String,
        entityClass: Class<out BaseDbEntity>,
    ) {
        // The name must match the table the entity's statements create, or this check cannot skip
        // a table made by an earlier run.
        if (database.hasTable(tableName)) {
            // table already exists, no migration is needed
            return
        }

        // create new table
        database.beginTransaction()
        // Runs every statement built from the entity class inside the open transaction.
        DatabaseHelper.executeStatements(database, createTableSql(entityClass))
        // Marking success is what makes endTransaction commit; without it the new table would be
        // rolled back.
        database.setTransactionSuccessful()
        database.endTransaction()
    }

    /**
     * Calls run in this fixed order, each committing on its own, so a failure partway leaves
     * earlier tables in place.
     */
    override fun migrate(db: SQLiteDatabase) {
        createTableIfMissing(
            db,
            "client_custom_field",
            ClientCustomFieldEntity::class.java
        )
        createTableIfMissing(
            db,
            "client_custom_value",
            ClientCustomValueEntity::class.java
        )
        createTableIfMissing(
            db,
            "object_custom_field",
            ObjectCustomFieldEntity::class.java
        )
        createTableIfMissing(
            db,
            "object_custom_value",
            ObjectCustomValueEntity::class.java
        )
        createTableIfMissing(
            db,
            "standardized_material_custom_field",
            StandardizedMaterialCustomFieldEntity::class.java
        )
        createTableIfMissing(
            db,
            "standardized_material_custom_value",
            StandardizedMaterialCustomValueEntity::class.java
        )
        createTableIfMissing(
            db,
            "standardized_work_custom_field",
            StandardizedWorkCustomFieldEntity::class.java
        )
        createTableIfMissing(
            db,
            "standardized_work_custom_value",
            StandardizedWorkCustomValueEntity::class.java
        )
        createTableIfMissing(
            db,
            "task_custom_field",
            TaskCustomFieldEntity::class.java
        )
        createTableIfMissing(
            db,
            "task_custom_value",
            TaskCustomValueEntity::class.java
        )
    }
}
