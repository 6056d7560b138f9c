/*
 * Cursor list adapter that accepts a new cursor only when that cursor's first row holds a COUNT
 * above 1, and builds every row view fresh.
 */
package lt.telnolor.tasker.core.notes.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

/**
 * Checks if cursor has records before returning cursor if no records - return null cursor.
 */
public class CountedCursorAdapter extends CursorListAdapter {

    public CountedCursorAdapter(Context context, int resource, Cursor c, String[] from, int[] to, int flags) {
        super(context, resource, c, from, to, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing null instead of convertView means no recycled row is ever reused.
        return super.getView(position, null, parent);
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // An empty cursor, or a COUNT of 0 or 1, returns null without swapping, so the current
        // cursor stays in place; for example COUNT 2 is passed on to the parent swap.
        if (cursor.moveToFirst()) {
            int count = cursor.getInt(cursor.getColumnIndex("COUNT"));
            if (count <= 1) {
                return null;
            }
        } else {
            return null;
        }
        return super.swapCursor(cursor);
    }
}
