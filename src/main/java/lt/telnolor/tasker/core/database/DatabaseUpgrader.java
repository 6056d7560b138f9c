/*
 * Holds the table of schema migrations keyed by database version and drives SQLite upgrades
 * through it. The static SparseArray is built once when the class loads and is shared by every
 * instance. getLatestVersion reads its highest key as the current schema version. onUpgrade logs
 * the version pair and hands the map and a MigrationLogger to a new MigrationRunner. Only after
 * that runner returns does it clear the update_entity table in a separate transaction.
 */
package lt.telnolor.tasker.core.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.logging.Logger;
import lt.telnolor.tasker.core.database.migrations.ResetVersionMigration;
import lt.telnolor.tasker.core.database.migrations.CoordinatesAccuracyMigration;
import lt.telnolor.tasker.core.database.migrations.CustomFieldTablesMigration;
import lt.telnolor.tasker.core.database.migrations.EquipmentCustomTablesMigration;
import lt.telnolor.tasker.core.database.migrations.EquipmentLocationMigration;
import lt.telnolor.tasker.core.database.migrations.EquipmentNoteMigration;
import lt.telnolor.tasker.core.database.migrations.EquipmentPreviousGuidMigration;
import lt.telnolor.tasker.core.database.migrations.EquipmentTablesMigration;
import lt.telnolor.tasker.core.database.migrations.EvaluationNoteMigration;
import lt.telnolor.tasker.core.database.migrations.ExecutorMigration;
import lt.telnolor.tasker.core.database.migrations.ImageMigration;
import lt.telnolor.tasker.core.database.migrations.MaterialEquipmentGuidMigration;
import lt.telnolor.tasker.core.database.migrations.MaterialVatMigration;
import lt.telnolor.tasker.core.database.migrations.Migration;
import lt.telnolor.tasker.core.database.migrations.ObjectFileMigration;
import lt.telnolor.tasker.core.database.migrations.ObjectTableRebuildMigration;
import lt.telnolor.tasker.core.database.migrations.ObjectTypeMigration;
import lt.telnolor.tasker.core.database.migrations.ObjectWarrantyMigration;
import lt.telnolor.tasker.core.database.migrations.ObjectWarrantyRequiredMigration;
import lt.telnolor.tasker.core.database.migrations.PlaceCoordinatesMigration;
import lt.telnolor.tasker.core.database.migrations.TaskEquipmentMigration;
import lt.telnolor.tasker.core.database.migrations.TaskTypeLengthMigration;
import lt.telnolor.tasker.core.database.migrations.TaskTypeRemindMigration;
import lt.telnolor.tasker.core.database.migrations.TaskWarrantyMigration;
import lt.telnolor.tasker.core.database.migrations.UserOfficeGuidMigration;
import lt.telnolor.tasker.core.database.migrations.UserPhoneMigration;
import lt.telnolor.tasker.core.database.migrations.WorkEquipmentGuidMigration;
import lt.telnolor.tasker.core.database.migrations.WorkTimeTypeMigration;
import lt.telnolor.tasker.core.database.migrations.WorkVatMigration;

public class DatabaseUpgrader
{
    public static final String TAG = "g";
    /**
     * Keys are database versions, and each value upgrades the schema to that version. SparseArray
     * keeps its keys sorted, so the last key is the latest version.
     */
    private static final SparseArray<Migration> migrations = buildMigrations();
    /**
     * Wraps the injected Logger once per instance. The same wrapper goes to every MigrationRunner
     * this instance creates.
     */
    private final MigrationLogger logger;

    public DatabaseUpgrader(Logger logger)
    {
        this.logger = new MigrationLogger(logger);
    }

    @NonNull
    private static SparseArray<Migration> buildMigrations()
    {
        // SparseArray orders entries by key on every put, so lines here could be added in any
        // order. A put on an existing key silently replaces the earlier migration, so each version
        // must appear only once.
        SparseArray<Migration> migrations = new SparseArray<>();
        // Empty migration that sets the lowest supported version. It also keeps the map from being
        // empty.
        migrations.put(560, db -> {});
        // Gaps between keys, such as 561 to 569, are allowed, because only versions that have an
        // entry carry a migration.
        migrations.put( 561, new UserOfficeGuidMigration() );
        migrations.put( 569, new ImageMigration());
        migrations.put( 570, new TaskTypeRemindMigration());
        migrations.put( 580, new WorkTimeTypeMigration());
        migrations.put( 590, new PlaceCoordinatesMigration());
        migrations.put( 600, new ObjectFileMigration());
        migrations.put( 610, new UserPhoneMigration());
        migrations.put( 620, new EquipmentTablesMigration());
        migrations.put( 621, new ObjectTypeMigration());
        migrations.put( 622, new WorkEquipmentGuidMigration());
        migrations.put( 623, new MaterialEquipmentGuidMigration());
        migrations.put( 628, new EquipmentNoteMigration());
        migrations.put( 640, new CustomFieldTablesMigration());
        migrations.put( 661, new EquipmentCustomTablesMigration());
        migrations.put( 671, new EquipmentPreviousGuidMigration());
        migrations.put( 672, new ResetVersionMigration() );
        // The same migration class as at 628 runs again at this version, so it must be safe to
        // repeat on a database that already has its changes.
        migrations.put( 676, new EquipmentNoteMigration());
        migrations.put( 677, new CoordinatesAccuracyMigration());
        migrations.put( 680, new ExecutorMigration());
        migrations.put( 681, new ObjectWarrantyRequiredMigration());
        migrations.put( 682, new ObjectWarrantyMigration());
        migrations.put( 683, new TaskWarrantyMigration());
        migrations.put( 684, new TaskEquipmentMigration());
        // Repeats the migration from 681 for databases that passed through 682 to 684.
        migrations.put( 685, new ObjectWarrantyRequiredMigration());
        migrations.put( 686, new ObjectTableRebuildMigration());
        migrations.put( 690, new MaterialVatMigration());
        migrations.put( 700, new WorkVatMigration());
        migrations.put( 710, new EvaluationNoteMigration());
        migrations.put( 711, new TaskTypeLengthMigration());
        // A new migration needs a key above 712 to become the latest version. A lower unused key
        // would be placed by order and would leave getLatestVersion unchanged.
        migrations.put( 712, new EquipmentLocationMigration());
        return migrations;
    }

    /**
     * The highest migration key is the database version.
     * @return latest version
     */
    public static int getLatestVersion()
    {
        // With no entries, keyAt would fail, so an assertion gives a clear message instead.
        if (migrations.size() == 0) {
            throw new AssertionError("At least one migration is required. Add an empty migration if none are needed");
        }
        // keyAt indexes the sorted keys, so size minus one gives the largest key, which is 712
        // with the current table.
        return migrations.keyAt(migrations.size() - 1);
    }

    /**
     * Clears all rows of update_entity inside its own transaction.
     */
    void clearUpdateEntities(SQLiteDatabase db)
    {
        // setTransactionSuccessful has to come before endTransaction; otherwise endTransaction
        // rolls the delete back.
        db.beginTransaction();
        // A null where clause and null arguments delete every row, while the table itself stays.
        db.delete("update_entity", null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Runs all migrations first and then always empties update_entity, even when no migration
     * matched.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion )
    {
        logger.log("oldVersion: " + oldVersion + " newVersion: " + newVersion);
        // A fresh runner per call gets the shared static map and both versions. Which entries
        // actually run is decided inside migrate.
        MigrationRunner migrationRunner = new MigrationRunner(logger, migrations);
        migrationRunner.migrate(db, oldVersion, newVersion);
        // Runs after the schema is current, so update_entity already has its latest layout.
        clearUpdateEntities(db);
    }
}
