package lt.telnolor.tasker.core.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import lt.telnolor.tasker.core.models.WorkType;
import lt.telnolor.tasker.demo.R;

/**
 * Spinner rows for the work types of NewWorkDialog, in enum order; each row shows the type's
 * translated label, and the items themselves are the WorkType values.
 */
public class WorkTypeAdapter extends ArrayAdapter<WorkType> {

    public WorkTypeAdapter(Context context) {
        // ArrayAdapter fills R.id.textView inside one_line_list_item with the item's toString();
        // bindLabel then overwrites it.
        super(context, R.layout.one_line_list_item, R.id.textView, WorkType.values());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindLabel(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindLabel(position, super.getDropDownView(position, convertView, parent));
    }

    /**
     * Replaces the toString() text with the translation, in the spinner and in its drop-down
     * alike.
     */
    private View bindLabel(int position, View row) {
        TextView label = (TextView) row.findViewById(R.id.textView);
        label.setText(getItem(position).getTranslation());
        return row;
    }
}
