/*
 * Client side of the max query. The constructor resolves the table name once from the model
 * class's @Table annotation. execute packs the table and column names under the same keys
 * MaxHandler reads and sends the "max" call to the local content provider. The provider's reply
 * bundle is returned as it is, with the maximum under RESULT_KEY or null if the call was not
 * handled.
 */
package app.cache.db;

import android.os.Bundle;

import java.lang.annotation.Annotation;

import lt.telnolor.database_cp.annotations.Table;

import app.cache.db.handler.ProviderRequest;
import app.database.ProviderClientHolder;

public class MaxRequest implements ProviderRequest {

    public static final String MAX_ACTION = "max";

    public static final String TABLE_NAME_KEY = "KEY_BUNDLE_TABLENAME";
    public static final String COLUMN_NAME_KEY = "KEY_BUNDLE_COLUMNNAME";

    public static final String RESULT_KEY = "KEY_BUNDLE_RESULT";

    Class modelClass;
    String tableName;
    String columnName;

    public MaxRequest(Class modelClass, String column) {
        if (modelClass == null) {
            throw new IllegalArgumentException("classModel == null");
        }

        if (column == null) {
            throw new IllegalArgumentException("column == null");
        }

        this.modelClass = modelClass;

        // A class without @Table is rejected at construction, so a request object always holds the
        // annotation's table value.
        final Annotation annotation = modelClass.getAnnotation(Table.class);

        if (annotation == null) {
            throw new IllegalArgumentException("annotation@Table == null");
        }

        this.tableName = ((Table) annotation).value();
        this.columnName = column;
    }

    @Override
    public Bundle execute(ProviderClientHolder context) {
        Bundle data = new Bundle();
        data.putString(TABLE_NAME_KEY, tableName);
        data.putString(COLUMN_NAME_KEY, columnName);

        return context.get().getLocalContentProvider().call(MAX_ACTION, null, data);
    }
}
