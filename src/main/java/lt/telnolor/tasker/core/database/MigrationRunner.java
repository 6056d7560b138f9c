/*
 * Applies schema migrations one version at a time: migrate walks each version from oldVersion + 1
 * up to newVersion, looks it up in the SparseArray, and runs and logs the ones that exist.
 */
package lt.telnolor.tasker.core.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import lt.telnolor.tasker.core.database.migrations.Migration;

public class MigrationRunner
{
    private final MigrationLogger logger;
    private final SparseArray<Migration> migrations;

    public MigrationRunner(MigrationLogger logger, SparseArray<Migration> migrations)
    {
        this.logger = logger;
        this.migrations = migrations;
    }

    private void logVersion(int newVersion)
    {
        logger.log("Upgrading database to version " + newVersion);
    }

    public void migrate(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        while (oldVersion < newVersion)
        {
            // Example: upgrading from 3 to 5 runs version 4 then 5; versions with no entry are
            // skipped unlogged, and oldVersion >= newVersion does nothing.
            final int version = oldVersion + 1;
            Migration migration = migrations.get(version);

            if (migration != null) {
                logVersion(version);
                // An exception here propagates and stops all later versions.
                migration.migrate(db);
            }

            oldVersion++;
        }
    }
}
