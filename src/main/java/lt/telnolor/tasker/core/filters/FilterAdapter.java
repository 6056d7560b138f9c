/*
 * Backs an adapter view of task filters. loadItems builds the entries through TaskFilters for the
 * given ListMode and keeps them both in the items list and in the ArrayAdapter's own storage, so
 * every add, remove or clear must touch both. bindView draws normal and drop-down rows from items,
 * showing each entry's count and highlighting selectedPosition. applyFilterParams asks every entry
 * to refresh its count, optionally replacing the selected entry's count with countOverride.
 * togglePlannedRoute adds or removes a single planned-route entry at the end.
 */
package lt.telnolor.tasker.core.filters;

import android.content.ContentResolver;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.core.f0.search.Selection;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.demo.R;

public class FilterAdapter extends ArrayAdapter<FilterEntry> {
    private static final String TAG = FilterAdapter.class.getSimpleName();
    private int layoutResId = -1;
    /**
     * Layout for getDropDownView; it stays -1 until setDropDownViewResource is called, and while
     * it is -1 bindView also applies the selected-row background and text colors.
     */
    private int dropDownResId = -1;
    private Context context;
    private List<FilterEntry> items;
    /**
     * Index into items of the highlighted entry; it starts at 0, so the first entry counts as
     * selected until setSelectedPosition is called.
     */
    private int selectedPosition;
    /**
     * When not -1, applyFilterParams writes this value as the selected entry's count instead of
     * querying it.
     */
    private int countOverride = -1;
    /**
     * User guid given to a planned-route entry created by togglePlannedRoute; FilterEntry rejects
     * an empty guid, so setGuid must be called before toggling on.
     */
    private String guid;
    private ListMode mode;


    public FilterAdapter(Context context, int resource, ListMode mode) {
        super(context, resource);
        this.context = context;
        this.layoutResId = resource;
        this.items = new ArrayList<>();
        this.mode = mode;
        loadItems();
    }

    /**
     * Inflates or reuses a row, binds title and count from items at position, then applies
     * selection styling; layoutResId picks the normal or the drop-down layout.
     */
    private View bindView(int position, View convertView, ViewParent parent, int layoutResId) {
        View view;
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied.
            view = LayoutInflater.from(context).inflate(layoutResId, null);

            holder.title = view.findViewById(android.R.id.text1);
            holder.countView = view.findViewById(R.id.item_count_view);
            holder.icon = view.findViewById(R.id.filterIcon);

            // The holder is stored as the view tag so reused rows skip the findViewById lookups.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        FilterEntry item = items.get(position);

        holder.title.setText(item.title);
        TextView tv;
        // The count view is optional; a layout without item_count_view leaves it null and only the
        // title is bound.
        if ((tv = holder.countView) != null) {
            tv.setText(String.valueOf(item.count));
            // A negative count, such as the -1 set for entries that are not counted, hides the
            // view; 0 or more is shown.
            if (item.count < 0) {
                holder.countView.setVisibility(View.GONE);
            } else {
                holder.countView.setVisibility(View.VISIBLE);
            }
        }

        // Highlighting happens only while no drop-down layout is set; for example, position 2 with
        // selectedPosition 2 gets the activated background and white text.
        if (dropDownResId == -1) {

            if (position == selectedPosition) {
                view.setBackgroundResource(R.drawable.list_activated_holo);
                int color = context.getResources().getColor(android.R.color.white);
                // Colors change only when both text views exist, so a row without a count view
                // keeps its layout colors.
                if (holder.title != null && holder.countView != null) {
                    holder.title.setTextColor(color);
                    holder.countView.setTextColor(color);
                }
            } else {
                view.setBackgroundResource(android.R.color.transparent);
                int color = context.getResources().getColor(R.color.filter_menu_text);
                if (holder.title != null && holder.countView != null) {
                    holder.title.setTextColor(color);
                    holder.countView.setTextColor(color);
                }
            }
        }

        return view;
    }

    /**
     * Returns the first PlannedRouteType entry, or null when there is none; togglePlannedRoute
     * uses it to avoid adding a second one.
     */
    private FilterEntry findPlannedRoute() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                FilterEntry filterEntry = items.get(i);
                if (filterEntry.getItemType() == ItemType.PlannedRouteType) {
                    return filterEntry;
                }
            }
        }
        return null;
    }

    /**
     * Matches on Filter2 id and returns the first position whose kind has that id, or -1 when no
     * entry has it.
     */
    public int indexOfFilter(TaskFilters.Filter2 filter) {
        for (int i = 0; i < items.size(); i++) {
            if (filter.getId() == items.get(i).getKind().getId()) {
                return i;
            }
        }
        return -1;
    }

    public ItemType getItemType(int position) {
        ItemType rv = null;
        FilterEntry item = items.get(position);
        if (item != null) {
            rv = item.getItemType();
        }
        return rv;
    }

    @Override
    public FilterEntry getItem(int position) {
        return items.get(position);
    }

    public TaskFilters.Filter2 getSelectedKind() {
        return getSelectedItem().getKind();
    }

    public FilterEntry getSelectedItem() {
        return getItem(selectedPosition);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, dropDownResId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, layoutResId);
    }

    /**
     * Empties both the adapter storage and items before loadItems refills them, so entries are not
     * duplicated; an entry added by togglePlannedRoute is not kept unless the rebuilt list has one
     * of its own.
     */
    public void reload() {
        clear();
        items.clear();
        loadItems();
        notifyDataSetChanged();
    }

    public boolean hasCurrentUser() {
        return AppUtils.loadRouteModel(context) != null;
    }

    /**
     * Replaces items with the list from a fresh TaskFilters and copies it into the adapter; counts
     * start at 0 until applyFilterParams runs.
     */
    public void loadItems() {
        TaskFilters manager = new TaskFilters(context, mode);
        items = manager.getItems();
        addAll(items);
    }


    /**
     * Keeps a running index so the selected entry can be told apart; with selectedPosition 1 and
     * countOverride 5, entry 1 gets count 5 and every other entry is queried again.
     */
    public void applyFilterParams(Selection filter) {
        ContentResolver resolver = context.getContentResolver();
        int index = 0;
        for (FilterEntry item : items) {

            if (index != selectedPosition) {
                item.refreshCount(resolver, filter);
            } else {
                if (countOverride != -1) {
                    items.get(selectedPosition).count = countOverride;
                } else {
                    item.refreshCount(resolver, filter);
                }
            }
            index++;
        }
        notifyDataSetChanged();
    }


    /**
     * Stores the index without a range check and redraws so bindView moves the highlight.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * When kind is not in the list, -1 is stored and no row matches it in bindView.
     */
    public void selectFilter(TaskFilters.Filter2 kind) {
        setSelectedPosition(indexOfFilter(kind));
    }

    /**
     * Takes effect only on the next applyFilterParams call and stays in force until it is set back
     * to -1.
     */
    public void setCountOverride(int countOverride) {
        this.countOverride = countOverride;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }


    /**
     * With toggle true, adds the planned-route entry at the end if none exists; with false,
     * removes it if present. The change goes to items and the adapter storage alike, and the view
     * is refreshed only when something changed.
     */
    public void togglePlannedRoute(boolean toggle) {
        boolean isChanged = false;
        FilterEntry entry = findPlannedRoute();
        if (toggle) {
            if (entry == null) {
                // Its kind is SELECTED, so indexOfFilter finds it by SELECTED's id.
                entry = new FilterEntry(this.guid, context.getString(TaskFilters.Filter2.SELECTED.getLabelRes()), ItemType.PlannedRouteType, TaskFilters.Filter2.SELECTED);
                items.add(entry);
                add(entry);
                isChanged = true;
            }
        } else {
            if (entry != null) {
                items.remove(entry);
                remove(entry);
                isChanged = true;
            }
        }

        if (isChanged) {
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the id for getDropDownView here instead of handing it to ArrayAdapter; setting it also
     * turns off selection highlighting in bindView.
     */
    @Override
    public void setDropDownViewResource(int dropDownResId) {
        this.dropDownResId = dropDownResId;
    }

    /**
     * Child views of one row, stored as its tag by bindView.
     */
    private static class ViewHolder {
        public TextView title;
        public TextView countView;
        public ImageView icon;
    }
}
