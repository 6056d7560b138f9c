/*
 * Abstract list adapter base that only stores a context and a label for subclasses, leaving count,
 * item, id and row view lookup entirely to them.
 */
package lt.telnolor.tasker.core.notes.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseCursorAdapter<T> extends BaseAdapter {

    protected Context context;
    protected String label;

    public BaseCursorAdapter(Context context, String label) {
        this.context = context;
        this.label = label;
    }

    @Override
    public abstract int getCount();

    @Override
    public abstract Object getItem(int position);

    @Override
    public abstract long getItemId(int position);

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    /**
     * Empty by default, so calling it on a subclass that does not override it changes nothing.
     */
    public void updateCursor(Cursor cursor) {
    }
}
