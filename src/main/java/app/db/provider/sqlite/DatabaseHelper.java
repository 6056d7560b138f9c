/*
 * Opens the SQLite file named by DB_NAME and, when the file is first created, builds one table
 * each for TestEntity and TestVersionEntity from their annotated classes through StatementFactory.
 */
package app.db.provider.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.database.StatementFactory;

public class DatabaseHelper extends SQLiteOpenHelper {
  public static final String DB_NAME = "test.db";
  public static final int DB_VERSION = 1;

  public DatabaseHelper(final Context context) {
    super(context, DB_NAME, null, DB_VERSION);
  }

  @Override
  public void onCreate(final SQLiteDatabase db) {

    db.execSQL(StatementFactory.createTableSql(TestEntity.class));
    db.execSQL(StatementFactory.createTableSql(TestVersionEntity.class));
  }

  /**
   * With DB_VERSION at 1, this runs only after the version is raised, and then it leaves the
   * schema unchanged.
   */
  @Override
  public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
  }
}
