/*
 * Binds AbstractDatabaseProvider to a SQLite file opened through DatabaseHelper and matches uris
 * with TableUris.uriMatcher. onCreate runs the base onCreate, which calls initDatabase to make the
 * database directory and an empty file; only afterwards does it create the helper, so helper is
 * null while initDatabase runs. Change notification does nothing, and class-to-uri lookup returns
 * null.
 */
package app.db.provider.sqlite;

import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import app.db.provider.AbstractDatabaseProvider;
import app.logging.ConsoleLogger;
import app.logging.Logger;

/**
 * SQLITE implementation of {@link AbstractDatabaseProvider}
 */

public class SqliteDatabaseProvider extends AbstractDatabaseProvider {
  /**
   * Set in onCreate; query, insert, bulkInsert, update, delete and call all reach it through
   * getHelper.
   */
  SQLiteOpenHelper helper;

  @Override
  protected void notifyUriChanged(final Uri uri) {
  }

  @Override
  protected Uri uriFor(final Class classModel) {
    return null;
  }

  @Override
  protected void initDatabase() {
    try {
      // noinspection ResultOfMethodCallIgnored
      new File(
          getContext().getFilesDir().getAbsolutePath().replace("files", "databases")).mkdirs();
      final String path = getContext().getDatabasePath(DatabaseHelper.DB_NAME).getPath();
      final File file = new File(path);
      if (!file.exists()) {
        file.createNewFile();
      }
    } catch (final IOException e) {
      getLogger()
          .errorWithThrowable(logTag, "Error creating database!", e);
    }
  }

  @Override
  protected SQLiteOpenHelper getHelper() {
    return helper;
  }

  /**
   * A new ConsoleLogger is made on each call.
   */
  @Override
  protected Logger getLogger() {
    return new ConsoleLogger();
  }

  @Override
  protected int matchUri(final Uri uri) {
    return TableUris.uriMatcher.match(uri);
  }

  @Override
  public boolean onCreate() {
    final boolean created = super.onCreate();

    helper = new DatabaseHelper(getContext());

    return created;
  }
}
