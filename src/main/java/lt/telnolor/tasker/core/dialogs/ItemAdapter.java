/*
 * Adapts a list of StatusLabel items into single-line text rows, for both the closed view and the
 * drop-down. Both methods reuse a given view, or build one with createItemView, and set its text
 * from the item's label.
 */
package lt.telnolor.tasker.core.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import lt.telnolor.tasker.demo.R;

import org.jetbrains.annotations.NotNull;

class ItemAdapter extends ArrayAdapter<StatusLabel> {

    ItemAdapter(Context context, int layoutResourceId,
                ArrayList<StatusLabel> objects) {
        super(context, layoutResourceId, objects);
    }

    /**
     * Inflates the platform's one-line item layout, applies the app's medium text style and keeps
     * the TextView in a LabelHolder tag for reuse.
     */
    private View createItemView() {
        final View view = LayoutInflater.from(getContext()).inflate(
                android.R.layout.simple_list_item_1,
                null);
        final LabelHolder lh = new LabelHolder();
        lh.textView = (TextView) view.findViewById(android.R.id.text1);
        lh.textView.setTextAppearance(getContext(), R.style.BaseMediumText);

        view.setTag(lh);

        return view;
    }

    /**
     * Same binding as getView. A null item leaves the reused view's old text in place.
     */
    @Override
    public View getDropDownView(int position, View convertView,
                                @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = createItemView();
        }

        LabelHolder lh = (LabelHolder) convertView.getTag();
        StatusLabel statusWrapper = getItem(position);
        if (statusWrapper != null) {
            lh.textView.setText(statusWrapper.getLabel());
        }

        return convertView;
    }

    @NotNull
    @Override
    public View getView(int position, View convertView,
                        @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = createItemView();
        }

        LabelHolder lh = (LabelHolder) convertView.getTag();
        StatusLabel statusWrapper = getItem(position);
        if (statusWrapper != null) {
            lh.textView.setText(statusWrapper.getLabel());
        }

        return convertView;
    }
}
