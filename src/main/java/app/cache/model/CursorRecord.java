/*
 * Reads the row id "_id" and the model's "id" from the cursor's current row into nullable Longs.
 */
package app.cache.model;

import android.database.Cursor;

import lt.telnolor.storage2.database.exceptions.QueryException;

import storage.query.api.Unpacker;

public class CursorRecord implements Unpacker<Cursor> {

    public final static String ID_FIELD = "id";
    public final static String ID_COLUMN = "_id";

    Long rowId;
    Long id;

    /**
     * Returns null both when the cursor lacks the column (getColumnIndex gives -1) and when the
     * cell is SQL NULL, so callers cannot tell these cases apart.
     */
    private Long readLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index == -1 || cursor.isNull(index)) {
            return null;
        } else {
            return cursor.getLong(index);
        }
    }

    public Long getRowId() {
        return rowId;
    }

    public Long getId() {
        return id;
    }

    @Override
    public void unpack(Cursor cursor) throws QueryException, IllegalArgumentException {
        rowId = readLong(cursor, ID_COLUMN);
        id = readLong(cursor, ID_FIELD);
    }

}
