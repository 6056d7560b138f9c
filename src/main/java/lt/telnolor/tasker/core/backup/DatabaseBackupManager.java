/*
 * Copies, deletes, prunes and restores the app's SQLite database file, and imports a database from
 * a content Uri. Before the live file is touched, the import and restore paths close the database
 * held by the content provider, then open it again. Before the live file is deleted, they save a
 * copy of it to the default backup directory. The import keeps the users from the old database: it
 * reads them first and writes them back into the imported one. Dependencies come from the app
 * component, or from the three-argument constructor.
 */
package lt.telnolor.tasker.core.backup;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import app.logging.Logger;
import app.task.repository.MaterialBase;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.storage.files.StoredFileImpl;
import lt.telnolor.tasker.core.stream.FileAddTask;
import lt.telnolor.tasker.core.media.FileUtils;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.UserDao;
import lt.telnolor.tasker.core.data.storage.DatabasePaths;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.timestamps.FileModifiedComparator;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.files.FileAddStatus;

import org.threeten.bp.OffsetDateTime;

public class DatabaseBackupManager {
    public static final String TAG = "e";

    @Inject
    UserDao userRepository;

    @Inject
    MaterialBase taskRepository;

    @Inject
    AccountSession authSession;

    /**
     * Used for the package name, the database path, the content resolver and toasts.
     */
    private Context context;

    @Inject
    Storage fileStorage;

    @Inject
    Logger logger;

    /**
     * Injection runs before context is assigned, so nothing reached during inject can rely on
     * this.context.
     */
    public DatabaseBackupManager(Context context){
        Preconditions.checkNotNull(context);
        AppComponentFactory.getComponent(context).inject(this);
        this.context = context;
    }


    /**
     * Builds the backup name from the current time and the package name, then copies the live
     * database file into backupDir. Any exception is caught and logged, so the caller never learns
     * whether a backup was written.
     */
    public void backupDatabase(File backupDir) {
        try {
            logger.warn(TAG, "creating database backup");

            File sd = Environment.getDataDirectory();
            sd.mkdirs();

            // If the directory is missing or read-only, nothing is copied and only a warning is
            // logged.
            if (backupDir.canWrite()) {
                String packageName = context.getPackageName();
                OffsetDateTime time = OffsetDateTime.now();
                String dateTimeString = DateTimeFormats.isoDateTimeFormatter().format(time);
                // The name has the form "<ISO date-time>_<package>_t2tasks.db"; the timestamp
                // keeps each backup name apart from earlier ones.
                String backupDBPath = dateTimeString + "_"+ packageName + "_t2tasks.db";
                File currentDB = new File(DatabasePaths.getDatabasePath(context));
                File backupDB = new File(backupDir, backupDBPath);

                if (currentDB.exists()) {
                    FileUtils.copyFile(currentDB, backupDB);
                    logger.warn(TAG, "database backup created");
                } else {
                    logger.warn(TAG, "database backup failed: database file does not exists");
                }
            } else {
                logger.warn(TAG, "can not write to directory");
            }
        } catch (Exception e) {
            logger.errorWithThrowable(TAG, "failed to copy", e);
        }
    }

    /**
     * The target is fileStorage's backup directory; import and restore call this before they
     * delete the live file.
     */
    public void backupToDefaultDir(){
        backupDatabase(fileStorage.getBackupDirectory());
    }

    /**
     * Removes the live database file without closing the provider first; the boolean result only
     * goes to the log.
     */
    public void deleteDatabase(){
        File currentDB = new File(DatabasePaths.getDatabasePath(context));
        if (currentDB.exists()){
            boolean b = currentDB.delete();
            Log.e(TAG, "database deleted: " + b);
        }
    }

    /**
     * Returns quietly if dir is missing and throws if it is not a directory. Every entry in dir
     * counts, not only database files.
     */
    public void deleteOldBackups(File dir){
        logger.debug(TAG, "deleteOldDatabaseFiles");
        if (!dir.exists()){
            return;
        }
        if (!dir.isDirectory()){
            throw new IllegalArgumentException("dir is not a directory");
        }

        File[] files = dir.listFiles();
        logger.debug(TAG, "Files array size: " + files.length);
        logger.debug(TAG, "Files: " + Arrays.asList(files));

        int limit = 5; // limit amount of databases
        int numberOfDatabases = files.length;

        // With five or fewer entries nothing is deleted.
        if (numberOfDatabases <= limit){
            logger.debug(TAG, "Delete Old Databases: Nothing to Delete");
            return;
        }

        // Entries are sorted with FileModifiedComparator, and deletion starts at index limit - 1.
        // For example, with 7 entries, indices 4 to 6 are deleted and the first four in sorted
        // order remain; delete results are ignored.
        Arrays.sort(files, new FileModifiedComparator());

        for (int i =limit - 1; i<numberOfDatabases; i++) {
            File file = files[i];
            logger.error(TAG, "Deleted file: " + file.getAbsolutePath());
            file.delete();
        }
    }

    /**
     * Replaces the live database with the content behind the Uri. The live file is backed up and
     * deleted, an empty file is created at its path, and FileAddTask copies into that file. The
     * callback then reopens the database and, on success, swaps the users.
     */
    public void importDatabase(Uri from){
        // Users are read before the swap, so the current users can be put back into the imported
        // database.
        final List<UserEntity> userEntities = userRepository.getAll(true);
        // Context#getContentResolver
        // ContentResolver#acquireContentProviderClient
        ContentProviderClient acquireContentProviderClient = context.getContentResolver().acquireContentProviderClient("lt.telnolor.tasker.demo.contentprovider");
        T2TasksContentProvider localContentProvider = (T2TasksContentProvider) acquireContentProviderClient.getLocalContentProvider();
        // The provider's database is closed before its file is deleted. The provider client is
        // released straight after, because reopening acquires a new client.
        localContentProvider.closeDatabase();
        AppUtils.closeProvider(acquireContentProviderClient);

        File currentDB = new File(DatabasePaths.getDatabasePath(context));
        if (currentDB.exists()){
            logger.warn(TAG, "currentDB does exists");
            backupToDefaultDir();
            currentDB.delete();
            logger.warn(TAG, "deleting currentDB");

        }
        // A file is created at the live path even if the delete above failed; a creation failure
        // is logged and the copy still goes ahead.
        StoredFile backupDB = new StoredFileImpl(currentDB);

        try {
           backupDB.create();
        } catch (IOException e) {
            logger.warn(TAG, "file not created");
        }
        // The listener runs when FileAddTask finishes. Because run() is called directly below,
        // when it fires depends on FileAddTask.
        FileAddTask restoreDBTask = new FileAddTask(context, from, backupDB, new FileAddTask.ResultListener() {
            @Override
            public void onResult(FileAddStatus addStatus) {

                List<TaskEntity> taskEntities = taskRepository.getAll(true);
                logger.debug(TAG, "tasks count: " + taskEntities.size());

                ContentProviderClient acquireContentProviderClient1 = context.getContentResolver().acquireContentProviderClient("lt.telnolor.tasker.demo.contentprovider");
                T2TasksContentProvider localContentProvider1 = (T2TasksContentProvider) acquireContentProviderClient1.getLocalContentProvider();
                // The database is reopened whatever the status is, so the provider is usable again
                // even after a failed copy.
                localContentProvider1.openDatabase();
                AppUtils.closeProvider(acquireContentProviderClient1);

                logger.warn(TAG, addStatus.toString());
                if (!addStatus.equals(FileAddStatus.SUCCESS)){
                    logger.warn(TAG, "not successful");
                    return;
                }
                // On success, every user in the imported database is deleted for good, and each
                // user saved before the import is inserted back.
                List<UserEntity> all = userRepository.getAll(true);
                for (UserEntity entity: all){
                    logger.debug(TAG, "deleting user: " + entity.index());
                    userRepository.deleteForever(entity);
                }
                for (UserEntity entity: userEntities){
                    logger.debug(TAG, "adding new user: " + entity.toString());
                    userRepository.insert(entity);
                }


                logger.warn(TAG, "successful");
                Toast.makeText(context, "successful", Toast.LENGTH_LONG).show();
            }
        });
        restoreDBTask.run();
    }

    public void restoreDatabase(File backupDB){
        try {
            if (!backupDB.exists()){
                logger.warn(TAG, "backupDB does not exists");
                return;
            }
            // Unlike the import, this copies from a plain file, and a missing source returns
            // before anything is closed.
            File currentDB = new File(DatabasePaths.getDatabasePath(context));
            ContentProviderClient providerClient = context.getContentResolver().acquireContentProviderClient("lt.telnolor.tasker.demo.contentprovider");
            T2TasksContentProvider provider = (T2TasksContentProvider) providerClient.getLocalContentProvider();
            // Closing first lets the file be deleted and overwritten while the provider holds no
            // handle to it.
            provider.closeDatabase();
            try {
                if (currentDB.exists()){
                    logger.warn(TAG, "currentDB does exists");
                    backupToDefaultDir();
                    currentDB.delete();
                    logger.warn(TAG, "deleting currentDB");
                }
                currentDB.createNewFile();
                logger.warn(TAG, "creating new  currentDB file");
                FileUtils.copyFile(backupDB, currentDB);
            } finally {
                provider.openDatabase();
                AppUtils.closeProvider(providerClient);
            }
        } catch (Exception e) {
            logger.errorWithThrowable(TAG, "not copied file", e);
        }
    }


    /**
     * The selection is null, so every row behind the task content Uri gets its userGuid set to the
     * index of the current owner's user.
     */
    public void updateTaskOwners(){
        OwnerEntity ownerEntity = authSession.getOwnerEntity();
        ContentValues values = new ContentValues();
        values.put("userGuid", ownerEntity.getUser().index());
        context.getContentResolver().update(ProviderSchema.getContentUri(TaskEntity.class), values, null, null);
    }

    /**
     * Sets only context, fileStorage and logger, and skips the app component. That covers
     * backupDatabase, backupToDefaultDir, deleteDatabase, deleteOldBackups and restoreDatabase,
     * which use no other field.
     */
    public DatabaseBackupManager(Context context, Storage fileStorage, Logger logger){
        this.context = context;
        this.fileStorage = fileStorage;
        this.logger = logger;
    }

}
