/*
 * Creates the image table from its entity class, then adds a requireImage integer column to the
 * note table. Both steps check the schema first and return early, so running the migration again
 * leaves an already migrated database unchanged.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lt.telnolor.tasker.core.database.DatabaseHelper;
import lt.telnolor.tasker.core.models.ImageEntity;

public class ImageMigration implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) {
        createImageTable(db);
        addRequireImageColumn(db);
    }

    private void createImageTable(SQLiteDatabase db) {
        if (SqlHelper.hasTable(db, "image")) return;
        ArrayList<String> statements = SqlHelper.createTableSql(ImageEntity.class);
        db.beginTransaction();
        DatabaseHelper.executeStatements(db, statements);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The single ALTER statement goes through executeStatements as a one-element list. No default
     * is given, so existing note rows read null.
     */
    private void addRequireImageColumn(SQLiteDatabase db) {
        if (SqlHelper.hasColumn(db, "note", "requireImage")) return;
        List<String> statements = Collections.singletonList(
                SqlHelper.addColumnSql("note", "requireImage", "integer", null)
        );
        db.beginTransaction();
        DatabaseHelper.executeStatements(db, statements);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
