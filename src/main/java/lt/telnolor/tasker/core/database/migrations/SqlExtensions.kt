/*
 * Top-level Kotlin forms that pass each call straight to SqlHelper: the two lookups as extensions
 * on SQLiteDatabase, and the two statement builders as plain functions that return SQL text.
 */
package lt.telnolor.tasker.core.database.migrations

import android.database.sqlite.SQLiteDatabase
import lt.telnolor.tasker.core.models.BaseDbEntity

/**
 * Kotlin forms of the SqlHelper statements used by the migrations.
 */

fun SQLiteDatabase.hasColumn(table: String, column: String): Boolean =
    SqlHelper.hasColumn(this, table, column)

fun SQLiteDatabase.hasTable(tableName: String): Boolean =
    SqlHelper.hasTable(this, tableName)

/**
 * The description and the default may be null and are passed on to SqlHelper unchanged.
 */
fun addColumnSql(table: String, column: String, columnDescription: String?, defaultValue: String?): String =
    SqlHelper.addColumnSql(table, column, columnDescription, defaultValue)

fun createTableSql(entityClass: Class<out BaseDbEntity>): ArrayList<String> =
    SqlHelper.createTableSql(entityClass)
