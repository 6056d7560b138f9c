/*
 * Turns the entities registered in ProviderSchema.registry into SQLite tables and keeps them in
 * step with the schema version. Each entity class is turned into DDL by SqlHelper.createTableSql,
 * and executeStatements runs that DDL. The table create, drop-and-recreate and upgrade paths all
 * walk the registry in index order. Downgrades always rebuild every table, discarding rows, while
 * upgrades either hand off to DatabaseUpgrader or rebuild. The provider also calls the public drop
 * methods directly and wraps them in its own transaction.
 */
package lt.telnolor.tasker.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.lang.annotation.Annotation;
import java.util.List;

import app.logging.Logger;
import app.logging.NoOpLogger;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.backup.DatabaseBackupManager;
import lt.telnolor.tasker.core.database.migrations.SqlHelper;
import lt.telnolor.tasker.core.models.core.users.UserEntity;

/**
 * Builds the schema from the entity registry. The database version comes from
 * DatabaseUpgrader.getLatestVersion.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
   /**
    * Tag passed to both android.util.Log and the injected logger so both outputs share one prefix.
    */
   private static final String TAG = DatabaseHelper.class.getSimpleName();
   public static final String DATABASE_NAME = "t2tasks.db";

   /**
    * Starts as a NoOpLogger and is never reassigned here; the same instance is handed to the
    * backup manager and to DatabaseUpgrader.
    */
   private Logger logger = new NoOpLogger();

   private final Context context;

   public DatabaseHelper(Context context) {
      super(context, DATABASE_NAME, null, DatabaseUpgrader.getLatestVersion());
      this.context = context;
   }

   /**
    * Creates a Storage for this context and asks a DatabaseBackupManager to back up the file that
    * Storage reports as the database file.
    */
   private void populateFromSource() {
      Storage storage = new Storage(context);
      DatabaseBackupManager manager = new DatabaseBackupManager(context, storage, logger);
      manager.backupDatabase(storage.getDatabaseFile());
   }

   /**
    * Runs the statements one by one in list order and opens no transaction itself. If execSQL
    * throws, the remaining statements are skipped, and earlier ones persist unless the caller's
    * transaction rolls back.
    */
   public static void executeStatements(SQLiteDatabase db, List<String> statements) {
      for (String statement : statements) {
         db.execSQL(statement);
      }
   }

   /**
    * Writes the entity's ContentValues as one row of the "user" table inside a transaction of its
    * own.
    */
   private void insertUser(SQLiteDatabase db, UserEntity userEntity) {
      db.beginTransaction();
      ContentValues values = userEntity.getDbValues();
      db.insert("user", null, values);
      db.setTransactionSuccessful();
      db.endTransaction();
   }

   public void dropAndRecreateTables(SQLiteDatabase db) {
      int tableCount = ProviderSchema.registry.getHolderCount();
      for (int i = 0; i < tableCount; i++) {
         Annotation annotation = ProviderSchema.registry.getEntityClassAt(i).getAnnotation(Table.class);
         Table table = (Table) annotation;
         String dropTableSql = String.format("DROP TABLE IF EXISTS %s", table.value());
         db.execSQL(dropTableSql);
         logger.debug(TAG, "execute finished: " + dropTableSql);
         List<String> statements = SqlHelper.createTableSql(ProviderSchema.registry.getEntityClassAt(i));
         executeStatements(db, statements);
      }
   }

   public void dropAndRecreateTablesExceptUser(SQLiteDatabase db) {
      int tableCount = ProviderSchema.registry.getHolderCount();
      for (int i = 0; i < tableCount; i++) {
         Class entityClass = ProviderSchema.registry.getEntityClassAt(i);
         Annotation annotation = entityClass.getAnnotation(Table.class);
         Table table = (Table) annotation;
         String tableName = table.value();
         if (!tableName.equals("user")) {
            String dropTableSql = String.format("DROP TABLE IF EXISTS %s", tableName);
            db.execSQL(dropTableSql);
            logger.debug(TAG, "execute finished: " + dropTableSql);
            List<String> statements = SqlHelper.createTableSql(ProviderSchema.registry.getEntityClassAt(i));
            executeStatements(db, statements);
         }
      }
   }

   /**
    * Called by SQLiteOpenHelper when the database has no version yet; creates every registered
    * table without dropping anything first.
    */
   @Override
   public void onCreate(SQLiteDatabase db) {
      Log.e(TAG, "onCreate");
      int tableCount = ProviderSchema.registry.getHolderCount();
      for (int i = 0; i < tableCount; i++) {
         List<String> statements = SqlHelper.createTableSql(ProviderSchema.registry.getEntityClassAt(i));
         executeStatements(db, statements);
      }
   }

   /**
    * Any stored version newer than the code's version leads to a full rebuild, so all existing
    * rows are discarded.
    */
   @Override
   public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      Log.e(TAG, "onDowngrade");
      dropAndRecreateTables(db);
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      Log.e(TAG, "onUpgrade");
      logger.info(TAG, String.format("upgrade: oldVersion: %s, newVersion: %s", oldVersion, newVersion));
      // Upgrades only run for old versions of 550 or higher; from an older version all tables are
      // dropped and recreated.
      if (oldVersion >= 550) {
         // For example, oldVersion 560 reaches this branch and DatabaseUpgrader migrates the open
         // database in place, while oldVersion 549 goes to the rebuild below.
         DatabaseUpgrader databaseUpgrader = new DatabaseUpgrader(logger);
         databaseUpgrader.onUpgrade(db, oldVersion, newVersion);
      } else {
         dropAndRecreateTables(db);
      }
   }
}
