/*
 * Inserts or updates batches of ContentValues rows for a model class, serving the "upsert" call
 * that UpsertRequest sends. execute unpacks the class, the row array and an optional extra
 * selection from the bundle and passes them to upsert, which runs the whole batch in one
 * transaction. For each row an insert is tried first, and a constraint violation turns that row
 * into an update keyed on its guid. buildInsert and buildUpdate compile SQL from InsertStatement
 * and UpdateStatement and bind each listed column's value by position.
 */
package app.cache.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;

import com.google.common.base.Strings;

import app.cache.db.handler.ProviderCallHandler;
import storage.statement.InsertStatement;
import storage.statement.UpdateStatement;
import app.logging.Logger;

public class UpsertHandler implements ProviderCallHandler {

    private static final String TAG = "d";

    SQLiteDatabase database;
    private Logger logger;

    public UpsertHandler(Logger logger, SQLiteDatabase database) {
        if (database == null) {
            throw new IllegalArgumentException("database == null");
        }
        this.database = database;
        this.logger = logger;
    }

    @Override
    public Bundle execute(String action, String arg, Bundle data) {

        if (Strings.isNullOrEmpty(action)) {
            return null;
        }

        if (!UpsertRequest.UPSERT_ACTION.equals(action)) {
            return null;
        }

        // A missing class or row array arrives as null and makes upsert return without touching
        // the database. Every path of execute returns null, so the caller gets no row counts back.
        upsert((Class) data.getSerializable(UpsertRequest.MODEL_CLASS_KEY),
                (ContentValues[]) data.getParcelableArray(UpsertRequest.VALUES_KEY),
                data.getString(UpsertRequest.WHERE_KEY));

        return null;
    }


    /**
     * Index 0 of the prepare result is compiled as SQL, and element i names the column whose value
     * fills parameter i. SQLite parameters are 1-based, which is why the loop starts at 1. For
     * example, {sql, "guid", "name"} binds guid to ?1 and name to ?2.
     */
    SQLiteStatement buildInsert(InsertStatement insertStatement, ContentValues values) throws IllegalArgumentException {

        String[] preparedSql = insertStatement.prepare(values, null);

        // create statement
        SQLiteStatement statement = database.compileStatement(preparedSql[0]);

        logger.debug(TAG, "Compiling insert query: " + statement + " / " + values);

        for (int i = 1; i < preparedSql.length; i++) {
            String column = preparedSql[i];

            Object value = values.get(column);

            // Each value is tested against the types ContentValues can hold. A value of none of
            // these types, including null, binds nothing, so that parameter stays NULL.
            if (value instanceof String) {
                statement.bindString(i, (String) value);
            }

            if (value instanceof Integer) {
                statement.bindLong(i, (Integer) value);
            }

            if (value instanceof Long) {
                statement.bindLong(i, (Long) value);
            }

            if (value instanceof Float) {
                // Floats are widened to double because SQLite stores only 8-byte reals.
                statement.bindDouble(i, (Float) value);
            }

            if (value instanceof Double) {
                statement.bindDouble(i, (Double) value);
            }

            if (value instanceof Boolean) {
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                statement.bindLong(i, ((Boolean) value) ? 1 : 0);
            }

            if (value instanceof Short) {
                statement.bindLong(i, (Short) value);
            }

            if (value instanceof Byte) {
                statement.bindLong(i, (Byte) value);
            }

            if (value instanceof byte[]) {
                statement.bindBlob(i, (byte[]) value);
            }
        }
        return statement;
    }

    /**
     * The row is matched on its own guid value, and any external selection is ANDed after it as
     * literal SQL with no bound arguments. For example, "status=1" gives "guid=? AND status=1".
     * Column values fill parameters 1 to length-1 as in buildInsert. The guid is then bound at
     * index preparedSql.length, which relies on the selection's ? being the last placeholder in
     * the prepared SQL.
     */
    SQLiteStatement buildUpdate(UpdateStatement updateStatement, ContentValues values, String externalSelection)
            throws IllegalArgumentException {

        // determine selection args
        String guid = values.getAsString("guid");

        StringBuilder selection = new StringBuilder().append(String.format("%s=?", "guid"));
        if (!Strings.isNullOrEmpty(externalSelection)) {
            selection.append(" AND ").append(externalSelection);
        }

        String[] preparedSql = updateStatement.prepare(values, selection.toString());

        // create statement
        SQLiteStatement statement = database.compileStatement(preparedSql[0]);

        logger.debug(TAG, "Compiling update query: " + statement + " / " + values);

        for (int i = 1; i < preparedSql.length; i++) {
            String column = preparedSql[i];
            Object value = values.get(column);

            if (value instanceof String) {
                statement.bindString(i, (String) value);
            }

            if (value instanceof Integer) {
                statement.bindLong(i, (Integer) value);
            }

            if (value instanceof Long) {
                statement.bindLong(i, (Long) value);
            }

            if (value instanceof Float) {
                statement.bindDouble(i, (Float) value);
            }

            if (value instanceof Double) {
                statement.bindDouble(i, (Double) value);
            }

            if (value instanceof Boolean) {
                statement.bindLong(i, ((Boolean) value) ? 1 : 0);
            }

            if (value instanceof Short) {
                statement.bindLong(i, (Short) value);
            }

            if (value instanceof Byte) {
                statement.bindLong(i, (Byte) value);
            }

            if (value instanceof byte[]) {
                statement.bindBlob(i, (byte[]) value);
            }
        }

        // bind guid selection argument
        statement.bindString(preparedSql.length, String.valueOf(guid));

        return statement;
    }

    /**
     * A null class or array returns before any transaction starts, and null entries are skipped. A
     * per-row failure other than a constraint violation is logged and the loop moves on, so the
     * other rows still commit. An exception thrown by the update inside the constraint handler is
     * not caught by the sibling catch; it reaches the outer handler, which rolls back the whole
     * batch and rethrows it wrapped in a RuntimeException.
     */
    public void upsert(Class clazz, ContentValues[] values, String selection) throws IllegalArgumentException {

        if(clazz == null){
            return;
        }

        if (values == null) {
            return;
        }

        logUpsert(clazz, values);

        // This must pair with the endTransaction in finally. The batch commits only if
        // setTransactionSuccessful was reached first; otherwise endTransaction rolls it back.
        database.beginTransaction();

        logger.debug(TAG, "DB begin transaction");

        long startTime = System.currentTimeMillis();

        try {
            // Both helpers are built once per batch and reused for every row.
            InsertStatement insertStatement = new InsertStatement(logger, clazz);
            UpdateStatement updateStatement = new UpdateStatement(logger, clazz);

            for (ContentValues value : values) {

                if (value == null) {
                    continue;
                }

                try {
                    // A unique or other constraint violation throws SQLiteConstraintException, and
                    // that exception is the signal to update the existing row instead.
                    buildInsert(insertStatement, value)
                            .executeInsert();
                } catch (SQLiteConstraintException e) {
                    logger.debug(TAG, "UNIQUE CONSTRAINT: updating row");
                    int rows = buildUpdate(updateStatement, value, selection)
                            .executeUpdateDelete();
                    logger.debug(TAG, "rows updated: " + rows + " using selection: " + selection);
                } catch (Exception e) {
                    logger.errorWithThrowable(TAG, "DB Error:", e);
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            logger.errorWithThrowable(TAG, "Critical DB Error:", e);
            throw new RuntimeException(e);
        } finally {
            database.endTransaction();

            // The elapsed time covers the whole batch, from before the first row to after the
            // commit or rollback.
            long total = System.currentTimeMillis() - startTime;

            logger.debug(TAG, "DB end transaction in " + (total) + " ms");
        }
    }

    /**
     * Builds a single log line listing every row, for example "Insert or update on class X with
     * values [{a=1}{a=2}]". A null row prints as {null}.
     */
    private void logUpsert(Class clazz, ContentValues[] values) {
        StringBuilder builder = new StringBuilder();
        builder.append("Insert or update on ").append(clazz).append(" with values [");
        for (ContentValues value : values) {
            builder.append("{").append(value).append("}");
        }
        builder.append("]");

        logger.debug(TAG, builder.toString());
    }
}
