/*
 * Turns ContentValues, or a map of column name to value, into rows of a MatrixCursor. A factory
 * remembers each column's position from the array it was built with, and toRow places each map
 * value at that position. toCursor takes its columns from the ContentValues keys, converts Boolean
 * values to 1 or 0, and returns a one-row cursor already on that row.
 */
package lt.telnolor.tasker.core.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ContentValuesCursorFactory {
    /**
     * Maps each column name to its index in the row array; if a name repeats, the last index wins.
     */
    private final Map<String, Integer> columnIndexes = new HashMap<>();

    public ContentValuesCursorFactory(String[] columns) {

        for (int i = 0 ; i < columns.length ; i++) {
            columnIndexes.put(columns[i], i);
        }
    }

    public static Cursor toCursor(ContentValues cv) {
        ArrayList<String> keySet = new ArrayList<>(cv.keySet());
        String[] columns = keySet.toArray(new String[0]);
        ContentValuesCursorFactory factory = new ContentValuesCursorFactory(columns);

        MatrixCursor c = new MatrixCursor(columns);
        c.addRow(factory.toRow(toObjectMap(cv)));
        // The cursor is moved onto its single row so callers can read columns without calling
        // moveToFirst first.
        c.moveToFirst();
        return c;
    }

    /**
     * Keys with no known column are silently dropped.
     */
    private void fillColumn(Map.Entry<String, Object> entry, Object[] row) {
        Integer i = columnIndexes.get(entry.getKey());
        if (i != null) {
            row[i] = entry.getValue();
        }
    }

    private static Map<String, Object> toObjectMap(ContentValues cv) {
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> e : cv.valueSet()) {
            Object value = e.getValue();
            if (value instanceof Boolean) {
                // Booleans are stored as 1 or 0, which is the form CursorUtils.getBoolean reads
                // back as true or false.
                value = ((boolean) value) ? 1 : 0;
            }
            map.put(e.getKey(), value);
        }
        return map;
    }

    /**
     * Columns absent from values stay null; for example, columns {a, b, c} with the map {c: 5, x:
     * 1} give [null, null, 5].
     */
    public Object[] toRow(Map<String, Object> values) {
        Object[] row = new Object[columnIndexes.size()];

        for (Map.Entry<String, Object> entry : values.entrySet()) {
            fillColumn(entry, row);
        }

        return row;
    }
}
