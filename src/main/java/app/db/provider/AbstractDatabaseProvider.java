/*
 * Implements a ContentProvider whose uris name a table in their first path segment, and leaves the
 * open helper, uri matching, logging, change notification and class-to-uri lookup to subclasses.
 * Codes from matchUri come in two kinds: an even code addresses a whole table, and an odd code
 * addresses a single row whose guid is the last path segment. buildSelection turns that guid into
 * a condition for query, update and delete. insert and bulkInsert accept only table uris, require
 * a guid on each row and fill missing created and updated timestamps before writing. call sends
 * the custom "upsert" and "max" methods to separate handlers.
 */
package app.db.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.base.Strings;

import java.util.Arrays;

import app.cache.db.MaxHandler;
import app.cache.db.UpsertHandler;
import app.logging.Logger;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

public abstract class AbstractDatabaseProvider extends ContentProvider {
  /**
   * Tag passed with every log message from this class and its subclasses.
   */
  public static final String logTag = AbstractDatabaseProvider.class.getSimpleName();

  protected abstract Logger getLogger();

  /**
   * Formatter for the timestamps written by fillTimestamps; with the UTC offset it writes the
   * offset as Z.
   */
  public static final DateTimeFormatter dateFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

  /**
   * Returns the caller's selection unchanged for table uris and for NO_MATCH, since -1 % 2 is -1
   * in Java, not 1. For an item uri such as test_entity/abc with selection "title = ?", the result
   * is "guid = 'abc' AND (title = ?)". The guid is quoted with sqlEscapeString, so a quote inside
   * it cannot end the literal.
   */
  String buildSelection(final Uri uri, final String selection) {
    String lSelection = selection;

    // An item uri restricts the selection to its guid
    if (matchUri(uri) % 2 == 1) {
      final String guidWhere = String.format("%s = %s", "guid",
          DatabaseUtils.sqlEscapeString(String.valueOf(uri.getLastPathSegment())));
      if (!Strings.isNullOrEmpty(selection)) {
        // Caller's selection is appended in parentheses, so an OR inside it stays under the guid
        // condition.
        lSelection = guidWhere + String.format(" AND (%s)", selection);
      } else {
        lSelection = guidWhere;
      }
    }

    return lSelection;
  }

  /**
   * Throws IllegalStateException when the values carry no guid or an empty one; insert and
   * bulkInsert call it for every row.
   */
  protected void requireGuid(final Uri uri, final ContentValues values) {
    if (Strings.isNullOrEmpty(values.getAsString("guid"))) {
      throw new IllegalStateException("GUID, is empty or null. Uri: " + uri);
    }
  }

  /**
   * Logging counterpart of requireGuid, used by update, where a missing guid is allowed.
   */
  private void warnIfGuidMissing(final Uri uri, final ContentValues values) {
    if (Strings.isNullOrEmpty(values.getAsString("guid"))) {
      getLogger().info(logTag,"GUID, is empty or null. Uri: " + uri);
    }
  }

  /**
   * Sets created and updated to the current UTC time, to whole seconds, when they are absent or
   * null, and leaves provided values alone. It writes into the given ContentValues and returns
   * that same object, so the caller's map is changed.
   */
  protected ContentValues fillTimestamps(final ContentValues values) {
    if (!values.containsKey("updated") || values.get("updated") == null) {
      getLogger().warn(logTag,"UPDATED provided: " + values.get("updated"));
      // Filled from OffsetDateTime.now(ZoneOffset.UTC).withNano(0) formatted with dateFormatter, the same expression as for
      // created.
      values.put("updated", OffsetDateTime.now(ZoneOffset.UTC).withNano(0).format(dateFormatter));
    }

    if (!values.containsKey("created") || values.get("created") == null) {
      getLogger().warn(logTag,"CREATED provided: " + values.get("created"));
      values.put("created", OffsetDateTime.now(ZoneOffset.UTC).withNano(0).format(dateFormatter));
    }

    return values;
  }


  /**
   * initDatabase reports its own errors, so this returns true whenever it comes back.
   */
  @Override public boolean onCreate() {
    initDatabase();
    return true;
  }

  protected abstract void initDatabase();

  /**
   * No MIME type is reported for any uri.
   */
  @Override public String getType(final Uri uri) {
    return null;
  }

  @Override public Uri insert(final Uri uri, final ContentValues values) {
    final int uriType = matchUri(uri);
    final SQLiteDatabase sqLiteDatabase = getHelper().getWritableDatabase();
    requireGuid(uri, values);
    final ContentValues contentValues = fillTimestamps(values);

    // Odd codes are item uris, and inserting into a single row is refused.
    if (uriType == UriMatcher.NO_MATCH) {
      throw new IllegalArgumentException("Unknown URI: " + uri);
    } else if (uriType % 2 == 1) {
      throw new IllegalArgumentException(
          "Error URI: " + uri + " cannot be used with insert()!");
    }

    final long startTime = System.currentTimeMillis();
    getLogger().debug(logTag,"DB >>> Insert on: " + uri + " / " + contentValues);

    // The first path segment is used directly as the table name.
    final String tableName = uri.getPathSegments().get(0);
    final String guid = contentValues.getAsString("guid");

    // A failed insert returns null without notifying.
    if (sqLiteDatabase.insert(tableName, null, contentValues) == -1) {
      return null;
    }

    getLogger().debug(logTag,"DB >>> Insert finished in " + (System.currentTimeMillis() - startTime) + " ms)");
    notifyUriChanged(uri);

    return Uri.parse(uri + "/" + guid);
  }

  protected abstract Uri uriFor(Class classModel);

  /**
   * Rows are written in one transaction. Any failure, including a missing guid or a null array, is
   * rethrown as SQLException carrying only the original message; setTransactionSuccessful is then
   * skipped, and endTransaction rolls back every row. The result counts rows whose insertOrThrow
   * returned an id other than -1, and notification happens only after the commit.
   */
  @Override public int bulkInsert(final Uri uri, final ContentValues[] values) {
    final int uriType = matchUri(uri);
    int sentRows = 0;

    if (uriType == UriMatcher.NO_MATCH) {
      throw new IllegalArgumentException("Unknown URI: " + uri);
    } else if (uriType % 2 == 1) {
      throw new IllegalArgumentException(
          "Error URI: " + uri + " cannot be used with insert()!");
    }

    final SQLiteDatabase sqLiteDatabase = getHelper().getWritableDatabase();
    // Begin transaction
    sqLiteDatabase.beginTransaction();

    try {
      for (final ContentValues value : values) {
        requireGuid(uri, value);
        final ContentValues contentValues = fillTimestamps(value);
        getLogger().debug(logTag,"DB >>> BulkInsert on: " + uri + " / " + contentValues);

        if (sqLiteDatabase.insertOrThrow(uri.getPathSegments().get(0), null, contentValues)
            != -1) {
          sentRows++;
        }
      }

      sqLiteDatabase.setTransactionSuccessful();
    } catch (final Exception e) {
      throw new SQLException(e.getMessage());
    } finally {
      // End transaction
      sqLiteDatabase.endTransaction();
    }

    notifyUriChanged(uri);

    return sentRows;
  }

  protected abstract void notifyUriChanged(Uri uri);

  /**
   * "upsert" runs UpsertHandler on the writable database, notifies the uri of the class stored
   * under KEY_BUNDLE_CLASS_MODEL and then returns null. "max" returns MaxHandler's bundle, read
   * from the readable database. Any other method returns null, and a null method throws
   * NullPointerException from the string switch.
   */
  @Override public Bundle call(final String method, final String arg, final Bundle extras) {
    getLogger().debug(logTag,"DB >>> Custom call: " + method + "() / " + extras);

    switch (method) {
      case "upsert": {
        final SQLiteDatabase sqLiteDatabase = getHelper().getWritableDatabase();
        final UpsertHandler upsertHandler = new UpsertHandler(getLogger(), sqLiteDatabase);
        upsertHandler.execute(method, arg, extras);
        notifyUriChanged(uriFor((Class) extras.getSerializable("KEY_BUNDLE_CLASS_MODEL")));
      } break;

      case "max": {
        final SQLiteDatabase sqLiteDatabase = getHelper().getReadableDatabase();
        final MaxHandler maxHandler = new MaxHandler(sqLiteDatabase);
        return maxHandler.execute(method, arg, extras);
      }
    }

    return null;
  }

  /**
   * An item uri deletes only the row with that guid. A table uri with a null selection lets
   * SQLiteDatabase.delete remove every row. Notification is sent even when nothing was deleted.
   */
  @Override public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
    final int uriType = matchUri(uri);

    if (uriType == UriMatcher.NO_MATCH) {
      throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    final SQLiteDatabase sqLiteDatabase = getHelper().getWritableDatabase();
    final long startTime = System.currentTimeMillis();
    // buildSelection is called once for this log and again for the delete; both calls give the
    // same string.
    getLogger().debug(logTag,"DB >>> Delete on: " + uri + " / " + buildSelection(uri, selection));
    final int rowsDeleted = sqLiteDatabase.delete(uri.getPathSegments().get(0),
        buildSelection(uri, selection), selectionArgs);

    getLogger().debug(logTag,
        "DB >>> Delete finished in (" + (System.currentTimeMillis() - startTime) + " ms)");

    notifyUriChanged(uri);

    return rowsDeleted;
  }

  /**
   * Item uris are narrowed to their guid through buildSelection, as in update and delete.
   */
  @Override public Cursor query(final Uri uri, final String[] projection, final String selection,
      final String[] selectionArgs, final String sortOrder) {
    final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
    final int uriType = matchUri(uri);

    if (uriType == UriMatcher.NO_MATCH) {
      throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    queryBuilder.setTables(uri.getPathSegments().get(0));
    final SQLiteDatabase sqLiteDatabase = getHelper().getReadableDatabase();
    final long startTimeMs = System.currentTimeMillis();
    getLogger().debug(logTag,"DB >>> Query on: " + uri
        + " with selection " + selection
        + " / " + Arrays.toString(selectionArgs));
    final Cursor cursor = queryBuilder.query(sqLiteDatabase, projection, buildSelection(uri, selection),
        selectionArgs, null, null, sortOrder);

    // The count in this log makes the cursor run its query before it is returned.
    getLogger().debug(logTag,"DB >>> Query finished in " + (System.currentTimeMillis() - startTimeMs)
        + " ms with count: " + cursor.getCount());
    // make sure that potential listeners are getting notified
    cursor.setNotificationUri(getContext().getContentResolver(), uri);

    return cursor;
  }

  protected abstract SQLiteOpenHelper getHelper();

  protected abstract int matchUri(Uri uri);

  /**
   * Unlike insert, update accepts a missing guid with only a log line and does not fill
   * timestamps, so updated keeps whatever the caller passes. An item uri narrows the change to one
   * guid, and notification follows every update whatever the row count.
   */
  @Override public int update(final Uri uri, final ContentValues values, final String selection,
      final String[] selectionArgs) {
    final int uriType = matchUri(uri);
    final int rowsAffected;

    if (uriType == UriMatcher.NO_MATCH) {
      throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    final SQLiteDatabase sqLiteDatabase = getHelper().getWritableDatabase();
    warnIfGuidMissing(uri, values);

    // For an item uri the guid condition is added to the selection
    final String where = buildSelection(uri, selection);

    final long startTime = System.currentTimeMillis();
    getLogger().debug(logTag,"DB >>> Update on: " + uri + " / " + values + " where: " + where + " args: "
        + selectionArgs);

    rowsAffected = sqLiteDatabase.update(uri.getPathSegments().get(0), values, where,
        selectionArgs);

    getLogger().debug(logTag,
        "DB >>> Update finished: rowsAffected: " + rowsAffected + " " + (System.currentTimeMillis() - startTime)
            + " ms)");

    notifyUriChanged(uri);

    return rowsAffected;
  }

  /**
   * Only delegates to ContentProvider.
   */
  @Override public void onConfigurationChanged(final Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }
}
