package lt.telnolor.tasker.core.adapters.inflater;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds the columns named in "from" to the views with the ids in "to", row by row: text into a
 * TextView, a drawable resource or image uri into an ImageView. A ViewBinder may take over any
 * view.
 */
public class BindingCursorAdapter extends CursorAdapterBase2 {

    /**
     * Returns true when it has bound the view itself.
     */
    public interface ViewBinder {
        boolean setViewValue(View view, Cursor cursor, int columnIndex);
    }

    protected String[] from;
    protected int[] to;
    private ViewBinder viewBinder;

    public BindingCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, boolean autoRequery) {
        super(context, layout, c, autoRequery);
        this.from = from;
        this.to = to;
    }

    public void setViewBinder(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public ViewBinder getViewBinder() {
        return viewBinder;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Only pairs present in both arrays are bound; extra entries in the longer array are
        // ignored.
        int count = Math.min(from.length, to.length);
        for (int i = 0; i < count; i++) {
            View v = view.findViewById(to[i]);
            if (v == null) {
                continue;
            }
            // A view missing from the row is skipped, but a column missing from the cursor throws
            // IllegalArgumentException.
            int columnIndex = cursor.getColumnIndexOrThrow(from[i]);
            if (viewBinder != null && viewBinder.setViewValue(v, cursor, columnIndex)) {
                continue;
            }
            String text = cursor.getString(columnIndex);
            // A null column shows as empty text.
            if (text == null) {
                text = "";
            }
            // Views that are neither TextView nor ImageView stay unbound unless the ViewBinder
            // handled them.
            if (v instanceof TextView) {
                ((TextView) v).setText(text);
            } else if (v instanceof ImageView) {
                setViewImage((ImageView) v, text);
            }
        }
    }

    protected void setViewImage(ImageView v, String value) {
        try {
            // A numeric value is taken as a drawable resource id; any other text is parsed as an
            // image uri.
            v.setImageResource(Integer.parseInt(value));
        } catch (NumberFormatException nfe) {
            v.setImageURI(android.net.Uri.parse(value));
        }
    }
}
