/*
 * Cursor adapter that binds rows through its base class and alternates row backgrounds by cursor
 * position.
 */
package lt.telnolor.tasker.core.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import lt.telnolor.tasker.core.adapters.inflater.BindingCursorAdapter;
import lt.telnolor.tasker.demo.R;

public class StripedCursorAdapter extends BindingCursorAdapter {

    public StripedCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, boolean autoRequery) {

        super(context, layout, c, from, to, autoRequery);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        // Uses the cursor's position: row 0 gets test_white, row 1 gets background, row 2 gets
        // test_white, and so on.
        if (cursor.getPosition() % 2 == 1) {
            view.setBackgroundColor(context.getResources().getColor(R.color.background));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.test_white));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Always passes null for convertView, so the base class never reuses a scrolled-off row
        // and every bind starts from a fresh view.
        return super.getView(position, null, parent);
    }
}
