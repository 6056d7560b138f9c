/*
 * Queues ContentValues rows for one model class and sends them to the local content provider as
 * one "upsert" call, together with an optional where clause. execute packs everything under the
 * keys UpsertHandler reads and then empties the queue. Each batch is therefore sent once, and the
 * object can collect the next batch.
 */
package app.cache.db;

import android.content.ContentValues;
import android.os.Bundle;

import java.util.LinkedList;

import app.cache.db.handler.ProviderRequest;
import app.database.ProviderClientHolder;

public class UpsertRequest implements ProviderRequest {

    public static final String UPSERT_ACTION = "upsert";

    public static final String MODEL_CLASS_KEY = "KEY_BUNDLE_CLASS_MODEL";
    public static final String VALUES_KEY = "KEY_BUNDLE_CONTENT_VALUES";
    public static final String WHERE_KEY = "KEY_BUNDLE_SELECTION_WHERE";

    Class modelClass;
    String whereClause;

    LinkedList<ContentValues> values;

    public UpsertRequest(Class classModel, String whereClause) {
        if (classModel == null) {
            throw new IllegalArgumentException("classModel == null");
        }

        modelClass = classModel;
        this.whereClause = whereClause;
        values = new LinkedList<>();
    }

    public void addValues(ContentValues value) {
        values.add(value);
    }

    @Override
    public Bundle execute(ProviderClientHolder context) {
        try {
            Bundle data = new Bundle();
            data.putSerializable(MODEL_CLASS_KEY, modelClass);
            data.putParcelableArray(VALUES_KEY, values.toArray(new ContentValues[values.size()]));
            data.putString(WHERE_KEY, whereClause);

            // The finally block clears the queue even when the call throws, so rows from a failed
            // call are dropped and not sent again.
            return context.get().getLocalContentProvider().call(UPSERT_ACTION, null, data);
        } finally {
            // clear values
            values.clear();
        }
    }
}
