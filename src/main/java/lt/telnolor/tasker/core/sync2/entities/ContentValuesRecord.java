/*
 * Builds a ContentValues row for one record keyed by its guid. Callers add any columns through
 * putValues, and pack writes the guid and status code first, then merges those columns. An extra
 * value stored under "guid" or "_dataStatus" therefore replaces the built-in one.
 */
package lt.telnolor.tasker.core.sync2.entities;

import android.content.ContentValues;

import storage.query.api.IndexProvider;
import storage.query.api.Packer;
import lt.telnolor.tasker.core.sync2.ChangeStatus;

public class ContentValuesRecord implements Packer<ContentValues>, IndexProvider<String> {

    private final ContentValues extraValues = new ContentValues();
    private final String guid;
    private final ChangeStatus syncState;

    public ContentValuesRecord(String guid, ChangeStatus syncState) {
        this.guid = guid;
        this.syncState = syncState;
    }

    /**
     * Values accumulate across calls, and a repeated key keeps the value from the most recent
     * call.
     */
    public void putValues(ContentValues values) {
        extraValues.putAll(values);
    }

    @Override
    public String index() {
        return guid;
    }

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        // A new ContentValues is built on every call, so the returned row can be changed without
        // touching this record.
        final ContentValues values = new ContentValues();
        values.put("guid", guid);
        values.put("_dataStatus", syncState.code);
        values.putAll(extraValues);
        return values;
    }
}
