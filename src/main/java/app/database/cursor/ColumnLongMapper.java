/*
 * Reads the requested columns of a cursor's first row as longs into a map keyed by column name. An
 * empty cursor gives an empty map.
 */
package app.database.cursor;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

import lt.telnolor.storage2.database.exceptions.QueryException;

import app.database.mapper.CursorMapper;

public class ColumnLongMapper implements CursorMapper<Map<String, Long>> {

  final String[] columns;

  public ColumnLongMapper(String... columns) {
    if (columns.length == 0) throw new IllegalArgumentException("no columns provided");

    this.columns = columns;
  }

  @Override
  public Map<String, Long> read(Cursor cursor) throws QueryException {
    Map<String, Long> values = new HashMap<>();

    if (cursor == null) throw new QueryException("cursor == null");

    // Only the first row is read. For example, columns ("count") on a two-row cursor gives just
    // the first row's count.
    if (cursor.moveToFirst()) {
      for (String column : columns) {
        values.put(column, cursor.getLong(cursor.getColumnIndex(column)));
      }
    }
    return values;
  }
}
