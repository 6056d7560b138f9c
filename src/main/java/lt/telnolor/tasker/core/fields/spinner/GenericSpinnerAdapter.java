/*
 * ArrayAdapter that pairs a value of type T with a display label. getView and getDropDownView each
 * inflate a layout and write the label into its android.R.id.text1 TextView. They reuse
 * convertView through a ViewHolder stored in the view's tag. The closed spinner uses resource and
 * the popup uses dropDownResource, which starts out equal to it. findItemByValue searches the
 * array passed to the constructor, not the adapter's current contents.
 */
package lt.telnolor.tasker.core.fields.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class GenericSpinnerAdapter<T> extends ArrayAdapter<GenericSpinnerAdapter.GenericItem<T>> {

    private final LayoutInflater inflater;
    private int dropDownResource;
    private int resource;
    /**
     * Kept as a separate reference for findItemByValue; ArrayAdapter keeps its own list.
     */
    private final GenericItem[] items;

    public static class GenericItem<T> {
        public final T value;
        public final String label;

        public GenericItem(T value, String label) {
            this.value = value;
            this.label = label;
        }
    }

    public interface ItemCallback<T> {
        void onSelected(T value);
    }

    private static class ViewHolder {
        public TextView textView;
    }

    /**
     * Overrides only to declare the item type and nullability, and returns whatever ArrayAdapter
     * holds at that position.
     */
    @Override
    public @Nullable GenericItem<T> getItem(int position) {
        return super.getItem(position);
    }

    public GenericSpinnerAdapter(Context context, int resource, GenericItem[] items) {
        super(context, resource, items);
        // Both layouts start out the same until setDropDownResource is called.
        this.dropDownResource = this.resource = resource;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Compares with equals, so an equal but distinct value (for example a new String or a large
     * boxed Integer) also matches. The first match wins on duplicates.
     */
    public GenericItem findItemByValue(T value) throws ItemNotFoundException {
        for (GenericItem item : items) {
            if (item.value == null ? value == null : item.value.equals(value)) {
                return item;
            }
        }
        // Also reached for an empty array; callers must handle the checked exception.
        throw new ItemNotFoundException();
    }

    /**
     * Affects only views inflated later; a recycled convertView keeps the layout it was built
     * with.
     */
    public void setDropDownResource(int dropDownResource) {
        this.dropDownResource = dropDownResource;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder viewHolder;
        // Each layout must contain a TextView with id android.R.id.text1, because the holder
        // caches that view and later calls set its text without a null check.
        if (convertView == null) {
            view = inflater.inflate(dropDownResource, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) view.findViewById(android.R.id.text1);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        final GenericItem<T> item = getItem(position);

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
        final GenericItem<T> item = getItem(position);
        viewHolder.textView.setText(item.label);

        return view;
    }
}
