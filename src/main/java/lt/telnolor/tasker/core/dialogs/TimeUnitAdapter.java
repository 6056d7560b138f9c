/*
 * Spinner adapter offering two work types, HOURS and UNITS, each shown by its translation. The
 * closed spinner uses a custom item layout and the drop-down list uses the platform's
 * simple_list_item_1. Both views go through bindItemView.
 */
package lt.telnolor.tasker.core.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import lt.telnolor.tasker.core.models.WorkType;
import lt.telnolor.tasker.demo.R;

class TimeUnitAdapter extends ArrayAdapter<WorkType> {

    /**
     * Constructor
     *
     * @param context The current context.
     */
    public TimeUnitAdapter(@NonNull Context context) {
        // The fixed two-element array sets the item order and count. The layout passed here goes
        // unused for views, because getView and getDropDownView are both overridden.
        super(
                context,
                android.R.layout.simple_list_item_1,
                new WorkType[] { WorkType.HOURS, WorkType.UNITS}
        );
    }

    private View bindItemView(@LayoutRes int layout, int position, View row) {
        // A recycled row is reused as is. Only a missing row is inflated from the given layout.
        if (row == null) {
            LayoutInflater inflater =
                    LayoutInflater.from(getContext());
            // It is inflated with no parent, so the root's layout parameters from XML are not
            // applied.
            row = inflater.inflate(layout, null);
        }

        // A new holder is built on every bind and never read back. The text view is looked up each
        // time.
        LabelHolder holder = new LabelHolder();
        holder.textView = (TextView) row.findViewById(android.R.id.text1);
        // The text style is applied on every bind, so recycled rows always get the same
        // appearance.
        holder.textView.setTextAppearance(getContext(), R.style.BaseMediumText);
        row.setTag(holder);

        holder.textView.setText(getItem(position).getTranslation());

        return row;
    }

    @Override
    public View getDropDownView(int position, @org.jetbrains.annotations.Nullable View convertView,
                                @NonNull ViewGroup parent) {

        return bindItemView(android.R.layout.simple_list_item_1, position, convertView);
    }

    @Override
    @NonNull
    public View getView(int position, @org.jetbrains.annotations.Nullable View convertView, @NonNull ViewGroup parent) {
        return bindItemView(R.layout.spinner_item_new_work_dialog, position, convertView);
    }
}
