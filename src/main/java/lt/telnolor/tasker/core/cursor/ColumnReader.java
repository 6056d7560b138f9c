package lt.telnolor.tasker.core.cursor;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

/**
 * Reads one named column of the current row. The implementation shown returns null for an absent
 * column or an SQL NULL.
 */
public interface ColumnReader {
  Boolean readBoolean(String columnName);
  Long readLong(String columnName);
  byte[] readBlob(String columnName);
  LocalDate readDate(String columnName);
  String readString(String columnName);

  Integer readInteger(String columnName);

  LocalDateTime readDateTime(String columnName);

  Double readDouble(String columnName);

  /**
   * The stored date-time as an offset date-time; the builder writes date-times in UTC.
   */
  default OffsetDateTime readOffsetDateTime(String columnName) {
    LocalDateTime value = readDateTime(columnName);
    return value == null ? null : value.atOffset(ZoneOffset.UTC);
  }

}
