/*
 * Resets the app's local state by clearing the image loader caches and the cache directory,
 * backing up the database, deleting the data and files directories, and then rebuilding the
 * content provider's tables. deleteEverything clears settings first and then rebuilds every table.
 * deleteEverythingButUser keeps the settings, asks the provider to rebuild all tables except the
 * user table, and reports whether that step succeeded. Both run the same deletion path, and the
 * backup is always taken before the directories holding the database are removed.
 */
package lt.telnolor.tasker.core.auth2;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;

import lt.telnolor.tasker.core.backup.DatabaseBackupManager;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.media.FileUtils;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public class DataCleaner {
	
	private static final String logTag = "q";
	

	private final Context context;
	private final DelegatingLogger logger;
	private final SettingsSingleton appStorage;
	private final Storage dataSource;
	
	
	/**
	 * Only context and logger are rejected when null. deleteEverything later calls methods on both
	 * appStorage and dataSource, and deleteEverythingButUser on dataSource.
	 */
	public DataCleaner(@Nullable final Context context,
	                   @Nullable final DelegatingLogger errorLogger,
	                   @Nullable final SettingsSingleton appStorage,
	                   @Nullable final Storage dataSource) {
		if (context == null) {
			throw new IllegalArgumentException("Cannot function without a context!");
		}
		if (errorLogger == null) {
			throw new IllegalArgumentException("Cannot function without a logger!");
		}
		this.context = context;
		this.logger = errorLogger;
		this.appStorage = appStorage;
		this.dataSource = dataSource;
	}
	
	private void deleteCacheDir() {
		try {
			final File path = context.getCacheDir();
			// getCacheDir can return null, so the check keeps deletion from running on a missing
			// path. Any exception is logged rather than thrown.
			if (path != null && path.isDirectory()) {
				FileUtils.deleteRecursively(path);
			}
		} catch (final Exception e) {
			logger.error(logTag, "Error deleting old cache dir! " + e.getMessage());
		}
	}
	
	private void deleteData(final Storage dataSource) {
		logger.debug(logTag, "deleteData");
		clearImageCache();
		// The backup must run before the data directory is deleted below, while the database file
		// still exists at getDatabasePath().
		final DatabaseBackupManager databaseBackupManager = new DatabaseBackupManager(context);
		databaseBackupManager.backupDatabase(dataSource.getDatabasePath());
		databaseBackupManager.deleteOldBackups(dataSource.getDatabasePath());
		
		deleteFile(dataSource.getDataDir());
		deleteFile(dataSource.getFilesDir());
	}
	
	private void deleteFilesInColumns(final Class<? extends BaseDbEntity> entityClass, final String[] columns) {
		// Passing no selection queries every row of the entity's table and asks only for the given
		// columns.
		final Cursor cursor = context.getContentResolver().query(ProviderSchema.getContentUri(entityClass), columns, null, null, null);
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			for (final String column : columns) {
				final int cIndex = cursor.getColumnIndex(column);
				// A requested column that is absent from the cursor gives -1 and is skipped.
				if (cIndex != -1) {
					final String video = cursor.getString(cIndex);
					if (video != null && video.contains("file://")) {
						try {
							AppUtils.deleteFile(video);
						} catch (final IOException e) {
							logger.error(logTag, "Error deleting! " + e.getMessage());
						}
					}
				}
			}
		}
		cursor.close();
	}
	
	private void recreateTables() {
		try {
			logger.debug(logTag, "recreateTables");
			// The provider is acquired by its authority string. Any failure, including a null
			// client or a provider that is not local to this process, is caught and sent to
			// CrashReporter.
			final ContentProviderClient provider = context.getContentResolver()
			                                              .acquireContentProviderClient("lt.telnolor.tasker.demo.contentprovider");
			((T2TasksContentProvider) provider.getLocalContentProvider()).dropAndCreateTables();
			AppUtils.closeProvider(provider);
		} catch (final Exception e) {
			CrashReporter.logException(e);
		}
	}
	
	/**
	 * Returns false if any exception occurs while dropping or recreating the tables.
	 */
	private boolean recreateTablesKeepUser() {
		try {
			logger.debug(logTag, "reCreateTablesButUser");
			final ContentProviderClient provider = context.getContentResolver()
			                                              .acquireContentProviderClient("lt.telnolor.tasker.demo.contentprovider");
			((T2TasksContentProvider) provider.getLocalContentProvider()).dropAndCreateTablesExceptUser();
			AppUtils.closeProvider(provider);
			return true;
		} catch (final Exception e) {
			CrashReporter.logException(e);
			return false;
		}
	}
	
	public void clearImageCache() {
		final ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.clearMemoryCache();
		imageLoader.clearDiskCache();
		// This runs after the image loader's own caches are cleared, then removes the whole app
		// cache directory.
		deleteCacheDir();
	}
	
	public void deleteEverything() {
		logger.debug(logTag, "deleteEverything");
		// Settings are cleared before the files and tables are removed.
		appStorage.clear2();
		deleteData(dataSource);
		recreateTables();
	}
	
	public boolean deleteEverythingButUser() {
		logger.debug(logTag, "deleteEverythingButUser");
		deleteData(dataSource);
		final boolean isSuccessful = recreateTablesKeepUser();
		return isSuccessful;
	}
	
	public void deleteFile(final File file) {
		// The result is only logged and is not returned to the caller.
		final boolean isSuccessful = FileUtils.deleteRecursively(file);
		logger.debug(logTag, "isSuccessful delete" + isSuccessful);
	}
}
