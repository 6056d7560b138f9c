/*
 * Binds task rows from a cursor. newView inflates the layout and, on first use, collects the
 * column bindings that the row declares; bindView then fills those views from the current cursor
 * row. In Plan mode each row also gets a checkbox whose state comes from the _planIsChecked column
 * and whose clicks are passed to the AllTasksWidget. The row container is coloured from taskColor.
 * After each data change the widget is told to show or hide its empty view.
 */
package lt.telnolor.tasker.core.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.ArrayList;

import lt.telnolor.tasker.core.fields.BaseLabelField;
import lt.telnolor.tasker.core.fields.LateStatusLabelField;
import lt.telnolor.tasker.core.fields.labels.StopStatusLabel;
import lt.telnolor.tasker.core.widgets.AllTasksWidget;
import lt.telnolor.tasker.demo.R;

/**
 * Task list view adapter
 */
public class TaskCursorAdapter extends ColumnBindingCursorAdapter {

    /**
     * Bindings are gathered from the first inflated row and reused for every later row, so all
     * rows are expected to share one layout.
     */
    private ArrayList<ColumnBinding> fieldMappings;
    private int layoutId;
    private Context context;
    /**
     * Plan mode turns on the checkbox handling in bindView.
     */
    private AllTasksWidget.AllTasksType viewMode;
    private AllTasksWidget widget;

    public TaskCursorAdapter(Context context, int layoutId, Cursor c, int value,
            AllTasksWidget.AllTasksType viewMode, AllTasksWidget widget) {
        super(context, layoutId, c, value);
        this.layoutId = layoutId;
        this.context = context;
        this.viewMode = viewMode;
        this.widget = widget;
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        if (this.viewMode == AllTasksWidget.AllTasksType.Plan) {

            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBoxPlanItem);
            final String guid =
                    cursor.getString(cursor.getColumnIndex("guid"));
            // Any positive value counts as checked.
            final boolean isChecked =
                    cursor.getInt(cursor.getColumnIndex("_planIsChecked")) > 0 ? true
                            : false;
            String lat = cursor.getString(cursor.getColumnIndex("latitude"));
            String lng = cursor.getString(cursor.getColumnIndex("longitude"));

            checkBox.setVisibility(View.VISIBLE);

            // no location, cant be one of the plan items
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                // A row without both coordinates gets a disabled checkbox and the error
                // background; a row with coordinates gets an enabled checkbox on white.
                checkBox.setEnabled(false);
                checkBox.setChecked(false);

                view.setBackgroundColor(this.context.getResources().getColor(R.color.err_bad_location));
            } else {
                checkBox.setChecked(true);
                checkBox.setEnabled(true);

                view.setBackgroundColor(this.context.getResources().getColor(R.color.test_white));
            }

            // if we selected for our plan, we have to set checked
            if (isChecked) {
                // The stored plan flag sets the final checked state, after the location branch
                // above.
                checkBox.setChecked(true);
            } else
                checkBox.setChecked(false);

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The widget receives both the guid and the checkbox itself.
                    widget.notifyTaskChecked(guid, checkBox);
                }
            });
        }
        String colorStr = cursor.getString(cursor.getColumnIndex("taskColor"));
        int color = 0;
        // Any parse failure, including a missing or malformed taskColor, falls back to white.
        try {
            color = Color.parseColor(colorStr);
        } catch (Exception x) {
            color = Color.parseColor("#ffffff");
        }

        view.findViewById(R.id.container).setBackgroundColor(color);

        // bind columns
        ArrayList<ColumnBinding> bindings = this.fieldMappings;
        int count = bindings.size();
        // Holds one cursor column index per binding, aligned by position i with bindings.
        int[] from = getColumnIndices(cursor, bindings);
        View v;

        for (int i = 0; i < count; i++) {
            // Views that are absent from this row are skipped.
            v = view.findViewById(bindings.get(i).id);

            if (v != null) {
                boolean bound = false;
                // A view binder, when set, gets the first chance; the built-in handling below runs
                // only if the binder reports the view as unbound.
                if (viewBinder != null) {
                    bound = viewBinder.setViewValue(v, cursor, from[i]);

                }

                if (!bound) {
                    // Null column text becomes an empty string before it reaches a label.
                    String text = cursor.getString(from[i]);
                    if (text == null) {
                        text = "";
                    }

                    // būsenos laukai rodomi pagal kursoriaus stulpelius

                    if (v instanceof StopStatusLabel) {
                        // Status labels also read the status or pastDue columns directly, instead
                        // of relying only on the bound column text.
                        Integer statusValue =
                                cursor.getInt(cursor.getColumnIndex("status"));
                        StopStatusLabel statusView = (StopStatusLabel) v;
                        statusView.showStatus(statusValue, text);
                    } else if (v instanceof LateStatusLabelField) {

                        int pastDue =
                                cursor.getInt(cursor.getColumnIndex("pastDue"));
                        LateStatusLabelField statusView = (LateStatusLabelField) v;
                        statusView.updateVisibility(pastDue);

                    } else if (v instanceof BaseLabelField) {
                        BaseLabelField tv = (BaseLabelField) v;
                        setTextValue(tv, text);
                    } else if (v instanceof View) {
                        v.setBackgroundColor(Color.BLUE);
                    } else {
                        throw new IllegalStateException(
                                v.getClass().getName()
                                        + " is not a "
                                        + " view that can be bounds by this SimpleCursorAdapter");
                    }
                }
            }
        }

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = inflater.inflate(layoutId, parent, false);
        ArrayList<ColumnBinding> bindings = this.fieldMappings;
        // Binding collection is tried again while the cached list is null or empty.
        if (bindings == null || bindings.isEmpty()) {
            bindings = collectBindings(view);
            this.fieldMappings = bindings;
        }

        return view;
    }

    @Override
    public boolean isEmpty() {
        // The adapter always reports non-empty, so an AdapterView does not switch to its own empty
        // view; the widget shows the empty state from notifyDataSetChanged instead.
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        if (widget != null) {
            // After the base notification, a count of zero shows the widget's empty view and any
            // other count hides it.
            if (getCount() == 0)
                widget.showEmptyView();
            else
                widget.hideEmptyView();
        }
    }
}
