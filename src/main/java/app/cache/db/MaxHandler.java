/*
 * Answers the "max" provider call by running SELECT MAX over a table and column named in the
 * request bundle, and returns the result under RESULT_KEY. Any other action, or an empty or
 * missing table or column name, gives null so the caller can tell that the call was not handled.
 */
package app.cache.db;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.google.common.base.Strings;

import app.cache.db.handler.ProviderCallHandler;

public class MaxHandler implements ProviderCallHandler {

    SQLiteDatabase database;

    public MaxHandler(SQLiteDatabase database) {
        if (database == null) {
            throw new IllegalArgumentException("database == null");
        }
        this.database = database;
    }

    @Override
    public Bundle execute(String action, String arg, Bundle data) {
        if (Strings.isNullOrEmpty(action)) {
            return null;
        }

        if (!MaxRequest.MAX_ACTION.equals(action)) {
            return null;
        }

        if (Strings.isNullOrEmpty(data.getString(MaxRequest.TABLE_NAME_KEY))) {
            return null;
        }

        if (Strings.isNullOrEmpty(data.getString(MaxRequest.COLUMN_NAME_KEY))) {
            return null;
        }

        // The checks above guarantee that both names read again here are non-empty.
        Bundle response = new Bundle();
        response.putLong(MaxRequest.RESULT_KEY, queryMax(
                data.getString(MaxRequest.TABLE_NAME_KEY),
                data.getString(MaxRequest.COLUMN_NAME_KEY)));
        return response;
    }


    /**
     * The names are substituted directly into the SQL text, so they must already be valid
     * identifiers. simpleQueryForLong reads the single cell of the one-row aggregate result.
     */
    long queryMax(String table, String column) {
        return database.compileStatement(String.format("SELECT MAX(%s) FROM %s", column, table))
                .simpleQueryForLong();
    }

}
