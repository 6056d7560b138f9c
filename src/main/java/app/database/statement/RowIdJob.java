/*
 * Reads one long value for a model class and column. It executes a MaxRequest against the client
 * and takes a field from the returned Bundle. The constructor requires a model class annotated
 * with @Table and a non-null column name, and result() returns the last value read.
 */
package app.database.statement;

import android.content.ContentProviderClient;
import android.os.Bundle;

import java.lang.annotation.Annotation;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.storage2.database.exceptions.QueryException;

import app.database.ProviderClientHolder;
import app.cache.db.MaxRequest;
import storage.query.api.QueryAction;
import storage.query.api.ResultHolder;

public class RowIdJob implements QueryAction<ContentProviderClient, ProviderClientHolder>, ResultHolder<Long> {

    private static final String TAG = "j";
    final Class modelClass;
    final String columnName;

    /**
     * Stays 0 until run stores a value.
     */
    long rowId;

    public RowIdJob(Class modelClass, String column) {
        if (modelClass == null) {
            throw new IllegalArgumentException("classModel == null");
        }

        Annotation annotation = modelClass.getAnnotation(Table.class);
        if (annotation == null) {
            throw new IllegalArgumentException("annotation@Table == null");
        }

        this.modelClass = modelClass;

        if (column == null) {
            throw new IllegalArgumentException("column == null");
        }

        columnName = column;
    }

    @Override
    public void run(ProviderClientHolder client) throws QueryException {
        if (client == null) {
            throw new QueryException("Cannot function without a client!");
        }

        Bundle result = new MaxRequest(modelClass, columnName).execute(client);
        // When the Bundle holds no long under KEY_BUNDLE_RESULT, getLong returns the default. The
        // result is then 0 rather than an error.
        rowId = result.getLong("KEY_BUNDLE_RESULT", 0);
    }

    @Override
    public Long result() {
        return rowId;
    }
}
