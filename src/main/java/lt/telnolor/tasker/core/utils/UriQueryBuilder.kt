/*
 * Builds a ContentResolver query through chained setters that store their state in private fields,
 * then runs it with query. The resolver call has no GROUP BY or LIMIT argument, so query first
 * splices those clauses into the selection or sort-order string. The Processor variant passes the
 * cursor to a callback and closes it afterwards.
 */
package lt.telnolor.tasker.core.utils

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.CancellationSignal
import com.google.common.base.Strings
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.utils.Preconditions.checkNotEmpty

class UriQueryBuilder private constructor(val uri: Uri) {
  private var columns: Array<String>? = null
  private var selection: String? = null
  private var selectionArgs: Array<Any>? = null
  private var sortOrder: String? = null
  private var groupBy: String? = null
  private var limit: Int? = null
  private var offset: Int? = null
  private val cancellationSignal = CancellationSignal()

  fun groupBy(groupBy: String?): UriQueryBuilder {
    this.groupBy = groupBy
    return this
  }

  fun groupByColumn(tableName: String, columnName: String): UriQueryBuilder {
    checkNotEmpty(tableName, "tableName is null or empty")
    checkNotEmpty(columnName, "columnName is null or empty")
    // Qualifies the column with its table, e.g. tasks and id give tasks.id.
    this.groupBy = String.format("%s.%s", tableName, columnName)
    return this
  }

  fun limit(limit: Int, offset: Int): UriQueryBuilder {
    this.limit = limit
    this.offset = offset
    return this
  }

  fun sortOrder(sortOrder: String?): UriQueryBuilder {
    this.sortOrder = sortOrder
    return this
  }

  fun query(resolver: ContentResolver): Cursor? {
    // Works on a local copy, so repeated query calls do not keep appending clauses to the stored
    // selection.
    var selection: String? = selection
    if (!Strings.isNullOrEmpty(groupBy)) {
      // Closes one parenthesis and opens another, so a provider that wraps the selection in
      // parentheses gets a balanced clause: a=? and t.c give a=?) GROUP BY (t.c, which becomes
      // (a=?) GROUP BY (t.c) once wrapped.
      selection = if (Strings.isNullOrEmpty(selection)) //noinspection ConstantConditions
        CLOSE_PAREN + GROUP_BY_CLAUSE + OPEN_PAREN + groupBy
      else
        selection + CLOSE_PAREN + GROUP_BY_CLAUSE + OPEN_PAREN + groupBy
    }

    val sort: String?
    if (sortOrder != null) {
      // limit always sets offset too, so both are non-null here: name, 10 and 0 give name LIMIT 10
      // OFFSET 0.
      sort = if (limit != null) //noinspection ConstantConditions
        sortOrder + LIMIT_CLAUSE + limit + OFFSET_CLAUSE + offset
      else // just sort
        sortOrder
    } else {
      sort = null // remove sort clause
      // Without a sort order, the limit goes into the selection after any GROUP BY, using the same
      // parenthesis trick: a=?, 10 and 5 give a=?) LIMIT 10 OFFSET (5.
      if (limit != null) { // use selection for limit
        selection = if (Strings.isNullOrEmpty(selection)) //noinspection ConstantConditions
          CLOSE_PAREN + LIMIT_CLAUSE + limit + OFFSET_CLAUSE + OPEN_PAREN + offset
        else //noinspection ConstantConditions
          selection + CLOSE_PAREN + LIMIT_CLAUSE + limit + OFFSET_CLAUSE + OPEN_PAREN + offset
      }
    }
    return resolver.query(uri, columns, selection, toStringArray(selectionArgs), sort, cancellationSignal)
  }

  fun <T> query(resolver: ContentResolver, processor: Processor<T>): T? {
    val cursor = query(resolver)
    try {
      // The processor may receive a null cursor, and the finally block closes the cursor even if
      // call throws.
      return processor.call(cursor)
    } finally {
      cursor?.close()
    }
  }

  fun columns(vararg columns: String): UriQueryBuilder {
    this.columns = arrayOf(*columns)
    return this
  }

  fun selection(selection: String?, vararg args: Any): UriQueryBuilder {
    this.selection = selection
    this.selectionArgs = arrayOf(*args)
    return this
  }

  fun where(selection: WhereClause): UriQueryBuilder {
    this.selection = selection.selection
    this.selectionArgs = selection.args
    return this
  }

  interface Processor<T> {
    fun call(cursor: Cursor?): T?
  }


  companion object FACTORY {
    private val GROUP_BY_CLAUSE = " GROUP BY "
    private val LIMIT_CLAUSE = " LIMIT "
    private val OFFSET_CLAUSE = " OFFSET "
    private val OPEN_PAREN = '('
    private val CLOSE_PAREN = ')'

    fun from(uri: Uri): UriQueryBuilder {
      return UriQueryBuilder(uri)
    }

    fun fromEntity(cls: Class<out BaseDbEntity>?): UriQueryBuilder {
      val uri = ProviderSchema.getContentUri(cls)
      return UriQueryBuilder(uri)
    }

    /**
     * Null input gives null. Otherwise each element's toString is kept in order, e.g. 5 and true
     * become "5" and "true".
     */
    fun toStringArray(os: Array<Any>?): Array<String?>? {
      if (os == null) {
        return null
      }

      val result = arrayOfNulls<String>(os.size)
      for (i in os.indices) {
        result[i] = os[i].toString()
      }

      return result
    }
  }

}
