/*
 * Deprecated thin subclass that forwards layout, cursor, column mapping and requery flag to
 * CursorListAdapter and adds no behaviour.
 */
package lt.telnolor.tasker.core.notes.adapters;

import android.content.Context;
import android.database.Cursor;

@Deprecated
public class LegacyCursorAdapter extends CursorListAdapter {
    public LegacyCursorAdapter(String countColumn, Context context, int layout, Cursor c, String[] from, int[] to, boolean autoRequery) {
        super(context, layout, c, from, to, autoRequery);
    }
}
