package lt.telnolor.tasker.core.adapters.inflater;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;

/**
 * CursorAdapter whose cursor mostly comes from a loader: the loader owns those cursors, so binding,
 * setting or releasing one never closes the old cursor. updateCursor is for cursors the caller owns.
 */
public abstract class CursorAdapterBase extends CursorAdapter {

    public CursorAdapterBase(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
    }

    public void bindCursor(Cursor cursor) {
        // swapCursor does not close the old cursor; its loader still owns it.
        swapCursor(cursor);
    }

    public Cursor getBoundCursor() {
        return getCursor();
    }

    public void releaseCursor(Cursor cursor) {
        swapCursor(cursor);
    }

    public void setCursor(Cursor cursor) {
        swapCursor(cursor);
    }

    /**
     * For a cursor the caller queried itself: the adapter takes it over and closes the old one.
     */
    public void updateCursor(Cursor cursor) {
        // changeCursor closes the old cursor, so this must not replace a cursor a loader owns.
        changeCursor(cursor);
    }
}
