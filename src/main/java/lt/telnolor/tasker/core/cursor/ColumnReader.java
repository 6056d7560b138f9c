/*
 * Contract for reading one typed value by column name from the current row; boxed and array
 * returns allow null for absent values.
 */
package lt.telnolor.tasker.core.cursor;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

public interface ColumnReader {
  Boolean readBoolean(String columnName);
  Long readLong(String columnName);
  byte[] readBlob(String columnName);
  LocalDate readDate(String columnName);
  String readString(String columnName);

  Integer readInteger(String columnName);

  OffsetDateTime readDateTime(String columnName);

  Double readDouble(String columnName);

}
