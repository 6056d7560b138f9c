/*
 * ArrayAdapter for string key and label pairs that shows only the label. Both view methods inflate
 * a layout, look up its android.R.id.text1 TextView once, and cache it in a ViewHolder in the
 * view's tag so recycled views skip the lookup. The closed spinner uses resource and the popup
 * uses dropDownResource, which starts out equal to resource. The key is carried for callers and is
 * not read here.
 */
package lt.telnolor.tasker.core.fields.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class SimpleSpinnerAdapter extends ArrayAdapter<SimpleSpinnerAdapter.Item> {

    private final LayoutInflater inflater;
    private int dropDownResource;
    private int resource;
    private final Item[] items;

    public static class Item {
        public final String key;
        public final String label;

        public Item(String key, String label) {
            this.key = key;
            this.label = label;
        }

    }

    private static class ViewHolder {
        public TextView textView;
    }

    public SimpleSpinnerAdapter(Context context, int resource, Item[] items) {
        super(context, resource, items);
        this.dropDownResource = this.resource = resource;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Only views inflated after this call use the new layout; a recycled convertView keeps its old
     * one.
     */
    public void setDropDownResource(int dropDownResource) {
        this.dropDownResource = dropDownResource;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder viewHolder;
        // The layout must have a TextView with id android.R.id.text1, because setText below runs
        // without a null check.
        if (convertView == null) {
            view = inflater.inflate(dropDownResource, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) view.findViewById(android.R.id.text1);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        final Item item = getItem(position);

        viewHolder.textView.setText(item.label);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) view.findViewById(android.R.id.text1);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        final Item item = getItem(position);
        viewHolder.textView.setText(item.label);

        return view;
    }
}
