/*
 * Adapts an Android Cursor to ColumnReader, reading from whatever row the cursor currently points
 * at, so the caller owns moving and closing the cursor. Every read method first resolves the
 * column index by name and returns null both when the column is absent (index -1) and when the
 * stored value is SQL NULL. Date and date-time columns are stored as text and parsed with
 * threetenbp; any parse failure is printed, sent to CrashReporter and turned into null rather than
 * thrown.
 */
package lt.telnolor.tasker.core.cursor;

import android.database.Cursor;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.reports.CrashReporter;

public class CursorColumnReader implements ColumnReader {
  private final Cursor cursor;
  /**
   * Formatter from DateTimeFormats for date-times without an offset; used only by the fallback in
   * parseDateTime.
   */
  private DateTimeFormatter dateTimeFormatter;
  /**
   * Standard ISO parser that, when parsed into OffsetDateTime, needs an offset in the text;
   * readDateTime tries it first.
   */
  private DateTimeFormatter isoFormatter;

    public CursorColumnReader(Cursor cursor) {
    this.cursor = cursor;
    this.dateTimeFormatter = DateTimeFormats.isoDateTimeFormatter();
    this.isoFormatter = DateTimeFormatter.ISO_DATE_TIME;
  }

    /**
     * Fallback parser for text that carries no offset, using the app formatter; on failure the
     * exception is reported and null returned.
     */
    private OffsetDateTime parseDateTime(String dateTime) {
        try {
            // A value without an offset is read as UTC, the zone the builder writes in.
            return LocalDateTime.parse(dateTime, dateTimeFormatter).atOffset(ZoneOffset.UTC);
        } catch (DateTimeParseException e) {
            e.printStackTrace();
            CrashReporter.reportException(e);
            return null;
        } catch (DateTimeException e) {
            e.printStackTrace();
            CrashReporter.reportException(e);
            return null;
        }
    }

    private LocalDate parseDate(String date) {
        try {
            // ISO_LOCAL_DATE accepts only year-month-day text; a value with a time part fails to
            // parse and yields null.
            return LocalDate.parse(date, DateTimeFormatter.ISO_LOCAL_DATE);
        } catch (DateTimeParseException e) {
            e.printStackTrace();
            CrashReporter.reportException(e);
            return null;
        } catch (DateTimeException e) {
            e.printStackTrace();
            CrashReporter.reportException(e);
            return null;
        }
    }

    private OffsetDateTime parseIsoDateTime(String dateTime) {
        try {
            return OffsetDateTime.parse(dateTime, isoFormatter);
        } catch (DateTimeParseException e) {
            e.printStackTrace();
            CrashReporter.reportException(e);
            return null;
        } catch (DateTimeException e) {
            e.printStackTrace();
            CrashReporter.reportException(e);
            return null;
        }
    }

    @Override
    public Boolean readBoolean(String columnName) {
    int index = cursor.getColumnIndex(columnName);
    if (index == -1 || cursor.isNull(index)) {
      return null;
    }
    // Only the integer 1 maps to true; 0, 2 or any other stored number maps to false.
    return cursor.getInt(index) == 1;
  }

  @Override
  public Long readLong(String columnName) {
    int index = cursor.getColumnIndex(columnName);
    if (index == -1 || cursor.isNull(index)) {
      return null;
    }

    return cursor.getLong(index);
  }


  @Override
  public byte[] readBlob(String columnName) {
    int index = cursor.getColumnIndex(columnName);
    if (index == -1 || cursor.isNull(index)) {
      return null;
    }
    return cursor.getBlob(index);
  }

  @Override
  public LocalDate readDate(String columnName) {
    int index = cursor.getColumnIndex(columnName);
    if (index == -1 || cursor.isNull(index)) {
      return null;
    }

    String date = cursor.getString(index);
    return parseDate(date);
  }

  @Override
  public String readString(String columnName) {
    int index = cursor.getColumnIndex(columnName);
    if (index == -1 || cursor.isNull(index)) {
      return null;
    }

    return cursor.getString(index);
  }

  @Override
  public Integer readInteger(String columnName) {
    int index = cursor.getColumnIndex(columnName);
    if (index == -1 || cursor.isNull(index)) {
      return null;
    }

    return cursor.getInt(index);
  }

  @Override
  public OffsetDateTime readDateTime(String columnName) {
    int index = cursor.getColumnIndex(columnName);
    if (index == -1 || cursor.isNull(index)) {
      return null;
    }

    String data = cursor.getString(index);
    // Two-step parse: text with an offset such as +02:00 is taken as-is; text without one fails
    // here (and is reported) and is then read by parseDateTime as UTC. Null comes back only when
    // both parsers fail.
    OffsetDateTime parsed = parseIsoDateTime(data);
    if (parsed != null) {
      return parsed;
    } else {
      return parseDateTime(data);
    }
  }

  @Override
  public Double readDouble(String columnName) {
    int index = cursor.getColumnIndex(columnName);
    if (index == -1 || cursor.isNull(index)) {
      return null;
    }

    return cursor.getDouble(index);
  }
}
