/*
 * BindingCursorAdapter subclass that serves as the common parent of these list adapters, adding
 * the COUNT column name and turning off row view reuse.
 */
package lt.telnolor.tasker.core.notes.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import lt.telnolor.tasker.core.adapters.inflater.BindingCursorAdapter;

public class CursorListAdapter extends BindingCursorAdapter {
    public static final String COUNT_COLUMN = "COUNT";

    public CursorListAdapter(Context context, int resource, Cursor c, String[] from, int[] to, boolean autoRequery) {
        super(context, resource, c, from, to, autoRequery);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing null instead of convertView means each call builds a new row rather than reusing
        // a recycled one.
        return super.getView(position, null, parent);
    }
}
