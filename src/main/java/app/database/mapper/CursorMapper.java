package app.database.mapper;

import android.database.Cursor;

import lt.telnolor.storage2.database.exceptions.QueryException;

/**
 * Maps the current cursor row to one output value; implementations read columns, not advance the
 * cursor.
 */
public interface CursorMapper<Output> {
  /**
   * Read cursor and convert its values to output
   *
   * @param cursor a {@link Cursor} to read from
   * @return an output result
   * @throws QueryException when could not read from cursor
   */
  Output read(Cursor cursor) throws QueryException;
}
