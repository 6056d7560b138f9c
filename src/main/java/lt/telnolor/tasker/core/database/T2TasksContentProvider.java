/*
 * Exposes the DatabaseHelper database through the ContentProvider API and also serves file
 * lookups. In query, URIs the matcher does not know (-1) are treated as file URIs answered by
 * FileQueryHelper, and the report URI is answered by TaskTotalsCursor. Join entities build their
 * own SQLiteQueryBuilder query, and everything else goes to AbstractDatabaseProvider. getType and
 * the openTypedAssetFile overloads resolve a local path through FileQueryHelper and open it
 * read-only. After a change, notifyUriChanged alerts the URI's observers and then the first join
 * entity that accepts the match code. The two drop-and-create methods close the helper, reopen it
 * and rebuild tables inside one transaction.
 */
package lt.telnolor.tasker.core.database;

import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

import app.db.provider.AbstractDatabaseProvider;
import app.logging.Logger;
import app.logging.NoOpLogger;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;
import lt.telnolor.tasker.core.report.TaskTotalsCursor;

public class T2TasksContentProvider extends AbstractDatabaseProvider {

   /**
    * Returned to the superclass through getLogger, so the base provider logs through this same
    * instance.
    */
   private Logger logger = new NoOpLogger();
   /**
    * Package-private and replaced by onCreate and openDatabase; getHelper hands whichever instance
    * is current to the superclass.
    */
   DatabaseHelper databaseHelper;

   /**
    * Throws FileNotFoundException carrying the URI's last path segment when the file is absent.
    * Otherwise it opens the file read-only and returns a descriptor spanning the whole file from
    * offset 0.
    */
   @NonNull
   private AssetFileDescriptor openLocalAssetFile(Uri uri, String localFilePath) throws FileNotFoundException {
      File file = new File(localFilePath);

      if (!file.exists()) {
         throw new FileNotFoundException(getUriName(uri));
      }

      int flags = ParcelFileDescriptor.MODE_READ_ONLY;

      ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, flags);
      long startOffset = 0;
      // Holds the real size in bytes, so the descriptor covers the complete file rather than an
      // unknown length.
      long unknownLength = file.length();
      return new AssetFileDescriptor(pfd, startOffset, unknownLength);
   }

   /**
    * The MIME filter, options and cancellation signal of both callers are not used. Only the URI
    * decides which file is opened.
    */
   private AssetFileDescriptor openTypedAssetFileFromUri(Uri uri) throws FileNotFoundException {
      logger.debug(logTag, "openAsset");
      String localFilePath = FileQueryHelper.Companion.queryFilePath(this, uri);
      return openLocalAssetFile(uri, localFilePath);
   }

   private static String getUriName(Uri uri) {
      return uri.getLastPathSegment();
   }

   /**
    * May return null, which query turns into IllegalArgumentException for the URI.
    */
   private Cursor queryLegacy(final Uri uri, String[] projection) {
      return FileQueryHelper.Companion.queryDisplayName(this, uri, projection);
   }

   /**
    * Ensures the databases directory and an empty database file exist before the helper opens
    * them. An IOException is only printed, so provider setup continues.
    */
   @Override
   protected void initDatabase() {
      logger.debug(logTag, "createDatabaseEnvironment");
      try {
         // String.replace swaps every occurrence of "files" in the path. For example, a files
         // directory ending in "/pkg/files" becomes "/pkg/databases".
         String databaseDirectory = getContext().getFilesDir().getAbsolutePath().replace("files", "databases");
         new File(databaseDirectory).mkdirs();
         String databaseFileName = getContext().getDatabasePath(DatabaseHelper.DATABASE_NAME).getPath();

         File file = new File(databaseFileName);

         if (!file.exists()) {
            logger.debug(logTag, "createNewFile");
            file.createNewFile();
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   @Override
   protected SQLiteOpenHelper getHelper() {
      return databaseHelper;
   }

   @Override
   protected Logger getLogger() {
      return logger;
   }

   /**
    * Observers of the exact URI are notified first.
    */
   @Override
   protected void notifyUriChanged(Uri uri) {
      getContext().getContentResolver().notifyChange(uri, null);
      // Join entities are tried in registry order, and the loop stops at the first that returns
      // true, so at most one of them sends its own notification.
      for (BaseSQLJoinEntity sqlJoinEntity : EntityRegistry.sqlJoinEntities) {
         boolean notifyingSucceeded = sqlJoinEntity.notifyChange(matchUri(uri), getContext().getContentResolver());
         if (notifyingSucceeded) {
            break;
         }
      }
   }

   @Override
   public String getType(Uri uri) {
      return FileQueryHelper.Companion.queryMimeType(this, uri);
   }

   @Override
   protected Uri uriFor(Class entityClass) {
      return ProviderSchema.getContentUri(entityClass);
   }

   /**
    * Re-runs ProviderSchema.registerAll on every call, as onCreate does, before looking the URI
    * up; query reads EntityRegistry.uriMatcher directly without this step.
    */
   @Override
   protected int matchUri(Uri uri) {
      ProviderSchema.registerAll();
      return EntityRegistry.uriMatcher.match(uri);
   }

   public void closeDatabase() {
      databaseHelper.close();
   }

   /**
    * Builds the helper from the provider's own context, whereas onCreate uses the application
    * context; pair with closeDatabase to swap helper instances.
    */
   public void openDatabase() {
      databaseHelper = new DatabaseHelper(getContext());
   }

   /**
    * The schema is registered before the helper is built, because the helper's create and drop
    * code walks ProviderSchema.registry. The superclass's result is returned unchanged.
    */
   @Override
   public boolean onCreate() {
      boolean currentResult = super.onCreate();
      ProviderSchema.registerAll();
      databaseHelper = new DatabaseHelper(getContext().getApplicationContext());

      return currentResult;
   }

   @Nullable
   @Override
   public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
      logger.debug(logTag, "openFile");
      return super.openFile(uri, mode);
   }

   @Nullable
   @Override
   public AssetFileDescriptor openTypedAssetFile(@NonNull Uri uri, @NonNull String mimeTypeFilter, @Nullable Bundle opts)
         throws FileNotFoundException {
      return openTypedAssetFileFromUri(uri);
   }

   public void dropAndCreateTables() {
      // Closing first means the following getWritableDatabase reopens the file, running onCreate,
      // onUpgrade or onDowngrade if the stored version requires it.
      databaseHelper.close();
      SQLiteDatabase db = databaseHelper.getWritableDatabase();
      try {
         logger.debug(logTag, "recreating tables: started");
         // All drops and creates share one transaction. If any statement throws,
         // setTransactionSuccessful is skipped and endTransaction in finally rolls the whole
         // rebuild back.
         db.beginTransaction();
         databaseHelper.dropAndRecreateTables(db);
         db.setTransactionSuccessful();
         logger.debug(logTag, "recreating tables: success");
      } finally {
         db.endTransaction();
         logger.debug(logTag, "recreating tables: end");
      }
   }

   /**
    * Drops and recreates all database tables except user.
    */
   public void dropAndCreateTablesExceptUser() {
      // Follows the same close, reopen and single-transaction sequence as dropAndCreateTables, so
      // a failure leaves every table, including user, as it was.
      databaseHelper.close();
      SQLiteDatabase db = databaseHelper.getWritableDatabase();
      try {
         logger.debug(logTag, "recreating tables: started");
         db.beginTransaction();
         databaseHelper.dropAndRecreateTablesExceptUser(db);
         db.setTransactionSuccessful();
         logger.debug(logTag, "recreating tables: success");
      } finally {
         db.endTransaction();
         logger.debug(logTag, "recreating tables: end");
      }
   }

   @Override
   public Cursor query(Uri uri,
                       String[] projection,
                       String selection,
                       String[] selectionArgs,
                       String sortOrder) {

      // Match code -1 means the URI is not a registered table, so it is answered as a file URI by
      // display name. A null cursor from that lookup is reported as an unknown URI.
      int matchCode = EntityRegistry.uriMatcher.match(uri);
      if (matchCode == -1) {
         Cursor cursor = queryLegacy(uri, projection);
         if (cursor == null) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
         }
         return cursor;
      }  else if (matchCode == ProviderSchema.getMatchCode("report_manager_uri")) {
         TaskTotalsCursor taskTotalsCursor = new TaskTotalsCursor(getContext(), projection, selection, selectionArgs);
         return taskTotalsCursor.getCursor();
      }

      // A null entity, or a null column list from appendQuery, falls through to the superclass
      // query at the end.
      BaseSQLJoinEntity sqlJoinEntity = EntityRegistry.findSqlJoinEntity(matchCode);
      if (sqlJoinEntity != null) {
         SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
         // appendQuery sets up the builder's tables for this match code and returns the entity's
         // default columns.
         String[] columns = sqlJoinEntity.appendQuery(matchCode, queryBuilder);
         if (columns != null) {
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            long started = System.currentTimeMillis();
            // A caller-supplied projection wins, and only a null projection falls back to the
            // entity's columns. No GROUP BY or HAVING is applied below.
            String[] actualProjection = projection != null ? projection : columns;
            logger.debug(logTag, "DB >>> SELECT " + Arrays.toString(actualProjection) + " FROM "
                                 + queryBuilder.getTables() +
                                 " WHERE " + selection + " / " + Arrays.toString(selectionArgs));
            Cursor cursor = queryBuilder.query(db, actualProjection, selection, selectionArgs, null, null, sortOrder);
            logger.debug(logTag, "DB >>> SELECT finished in " + (System.currentTimeMillis() - started) + " ms ");
            // Registers the cursor on the requested URI so notifyChange calls for it, such as
            // those from notifyUriChanged, reach the cursor's observers.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
         }
      }

      // Plain registered tables are queried by AbstractDatabaseProvider.
      return super.query(uri, projection, selection, selectionArgs, sortOrder);
   }

   @Nullable
   @Override
   public AssetFileDescriptor openTypedAssetFile(@NonNull Uri uri,
                                                 @NonNull String mimeTypeFilter,
                                                 @Nullable Bundle opts,
                                                 @Nullable CancellationSignal signal) throws FileNotFoundException {
      return openTypedAssetFileFromUri(uri);
   }

   /**
    * Only adds a debug line before delegating to the superclass with the cancellation signal.
    */
   @Nullable
   @Override
   public ParcelFileDescriptor openFile(@NonNull Uri uri,
                                        @NonNull String mode,
                                        @Nullable CancellationSignal signal) throws FileNotFoundException {
      logger.debug(logTag, "openFile");
      return super.openFile(uri, mode, signal);
   }
}
