/*
 * Adds latitude and longitude text columns to both the place and placeRecord tables. It checks
 * each of the four columns separately and collects only the ALTER statements that are missing.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.core.database.DatabaseHelper;

public class PlaceCoordinatesMigration implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) {
        List<String> statements = new ArrayList<>();
        if (!SqlHelper.hasColumn(db, "place", "latitude")) {
            statements.add(SqlHelper.addColumnSql("place", "latitude", "TEXT", null));
        }
        if (!SqlHelper.hasColumn(db, "place", "longitude")) {
            statements.add(SqlHelper.addColumnSql("place", "longitude", "TEXT", null));
        }
        if (!SqlHelper.hasColumn(db, "placeRecord", "latitude")) {
            statements.add(SqlHelper.addColumnSql("placeRecord", "latitude", "TEXT", null));
        }
        if (!SqlHelper.hasColumn(db, "placeRecord", "longitude")) {
            statements.add(SqlHelper.addColumnSql("placeRecord", "longitude", "TEXT", null));
        }

        // When every column is present, the method returns without opening a transaction.
        // Otherwise all collected statements run in one transaction; for example, if only
        // placeRecord longitude is missing, the list holds a single statement.
        if (statements.size() == 0) return;

        db.beginTransaction();
        DatabaseHelper.executeStatements(db, statements);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
