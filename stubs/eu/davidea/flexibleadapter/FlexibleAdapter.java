/*
 * Stand-in for eu.davidea:flexible-adapter (FlexibleAdapter 5), whose release is built on the
 * pre-AndroidX RecyclerView. Only the members the app calls, doing the same work on AndroidX.
 */
package eu.davidea.flexibleadapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.IHeader;

/**
 * Adapter over items that build and bind their own view holders. Expanded IExpandable items are
 * shown followed by their sub items; updates can be animated through a DiffUtilCallback, and an
 * optional filter value is kept for the items to read.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class FlexibleAdapter<T extends IFlexible> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Top-level items as given to updateDataSet. */
    private final List<T> mOriginalItems = new ArrayList<>();

    /** The rows shown: top-level items with the sub items of the expanded ones. */
    private List<T> mItems = new ArrayList<>();

    private final List<Object> mListeners = new ArrayList<>();

    /** Items kept above all others, whatever the data set. */
    private final List<T> mScrollableHeaders = new ArrayList<>();

    @Nullable
    private DiffUtilCallback<T> diffUtilCallback;

    @Nullable
    private Object mFilter;

    protected Handler mHandler = new Handler(Looper.getMainLooper(), new HandlerCallback());

    public FlexibleAdapter(@Nullable List<T> items) {
        this(items, null, false);
    }

    public FlexibleAdapter(@Nullable List<T> items, @Nullable Object listeners, boolean stableIds) {
        if (items != null) {
            mOriginalItems.addAll(items);
            mItems = buildRows(mOriginalItems);
        }
        if (listeners != null) {
            addListener(listeners);
        }
        setHasStableIds(stableIds);
    }

    public FlexibleAdapter<T> addListener(@Nullable Object listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
        return this;
    }

    public void setDiffUtilCallback(@Nullable DiffUtilCallback<T> diffUtilCallback) {
        this.diffUtilCallback = diffUtilCallback;
    }

    /** Whether updateDataSet animates through DiffUtil; true once a DiffUtilCallback is set. */
    public boolean isAnimateChangesWithDiffUtil() {
        return diffUtilCallback != null;
    }

    /**
     * Replaces all the items. With animate and a DiffUtilCallback the changes are dispatched item
     * by item; otherwise the whole list is redrawn. onPostUpdate runs afterwards.
     */
    public void updateDataSet(@Nullable List<T> items, boolean animate) {
        mOriginalItems.clear();
        if (items != null) {
            mOriginalItems.addAll(items);
        }
        List<T> newRows = buildRows(mOriginalItems);
        if (animate && diffUtilCallback != null) {
            diffUtilCallback.setItems(mItems, newRows);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffUtilCallback, false);
            mItems = newRows;
            result.dispatchUpdatesTo(this);
        } else {
            mItems = newRows;
            notifyDataSetChanged();
        }
        onPostUpdate();
    }

    /** Called after each updateDataSet. */
    protected void onPostUpdate() {
    }

    public void clear() {
        mOriginalItems.clear();
        mItems = new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Adds an item that stays at the top of the list; false if it is already there. */
    public boolean addScrollableHeader(@NonNull T headerItem) {
        if (mScrollableHeaders.contains(headerItem)) {
            return false;
        }
        mScrollableHeaders.add(headerItem);
        int position = mScrollableHeaders.size() - 1;
        mItems.add(position, headerItem);
        notifyItemInserted(position);
        return true;
    }

    public void removeScrollableHeader(@NonNull T headerItem) {
        if (mScrollableHeaders.remove(headerItem)) {
            int position = mItems.indexOf(headerItem);
            if (position >= 0) {
                mItems.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /** Expands every expandable item; returns how many were expanded now. */
    public int expandAll() {
        int count = 0;
        for (T item : mOriginalItems) {
            if (item instanceof IExpandable && !((IExpandable) item).isExpanded()) {
                ((IExpandable) item).setExpanded(true);
                count++;
            }
        }
        if (count > 0) {
            mItems = buildRows(mOriginalItems);
            notifyDataSetChanged();
        }
        return count;
    }

    @NonNull
    public List<T> getCurrentItems() {
        return Collections.unmodifiableList(mItems);
    }

    @Nullable
    public T getItem(int position) {
        if (position < 0 || position >= mItems.size()) {
            return null;
        }
        return mItems.get(position);
    }

    public int getGlobalPositionOf(IFlexible item) {
        return mItems.indexOf(item);
    }

    /** The items of a section: the sub items of an expandable header. */
    @NonNull
    public List<IFlexible> getSectionItems(@NonNull IHeader header) {
        // The library instead collects the ISectionable items that follow the header and share it;
        // this returns an expandable header's sub items.
        List<IFlexible> result = new ArrayList<>();
        if (header instanceof IExpandable) {
            List subItems = ((IExpandable) header).getSubItems();
            if (subItems != null) {
                result.addAll(subItems);
            }
        }
        return result;
    }

    public boolean hasFilter() {
        return mFilter != null;
    }

    public void setFilter(@Nullable Object filter) {
        mFilter = filter;
    }

    /** True when newFilter differs from the filter set now. */
    public boolean hasNewFilter(@Nullable Object newFilter) {
        return mFilter == null ? newFilter != null : !mFilter.equals(newFilter);
    }

    /**
     * Shows, after the delay, only the items that accept the filter; an expandable item stays when
     * one of its sub items does. An empty filter shows everything again.
     */
    public void filterItems(long delay) {
        // Filters on the main thread and redraws the whole list, where the library filters in a
        // background task and animates the changes.
        mHandler.removeCallbacks(filterRunnable);
        mHandler.postDelayed(filterRunnable, delay);
    }

    private final Runnable filterRunnable = () -> {
        mItems = buildRows(mOriginalItems);
        notifyDataSetChanged();
    };

    private boolean accepts(Object item) {
        if (mFilter == null || "".equals(mFilter)) {
            return true;
        }
        if (item instanceof eu.davidea.flexibleadapter.items.IFilterable) {
            return ((eu.davidea.flexibleadapter.items.IFilterable) item).filter(mFilter);
        }
        return !(item instanceof IExpandable);
    }

    @Nullable
    public <F> F getFilter(Class<F> filterClass) {
        return filterClass.isInstance(mFilter) ? filterClass.cast(mFilter) : null;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        T item = getItem(position);
        return item != null ? item.hashCode() : RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getItemViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        T typeItem = null;
        for (T item : mItems) {
            if (item.getItemViewType() == viewType) {
                typeItem = item;
                break;
            }
        }
        if (typeItem == null) {
            throw new IllegalStateException("No item for view type " + viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(typeItem.getLayoutRes(), parent, false);
        return typeItem.createViewHolder(view, (FlexibleAdapter) this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        T item = mItems.get(position);
        holder.itemView.setEnabled(item.isEnabled());
        item.bindViewHolder((FlexibleAdapter) this, holder, position, payloads);
    }

    private List<T> buildRows(List<T> items) {
        List<T> rows = new ArrayList<>(mScrollableHeaders);
        for (T item : items) {
            if (item.isHidden()) {
                continue;
            }
            List<T> shownSubItems = new ArrayList<>();
            if (item instanceof IExpandable) {
                List<T> subItems = ((IExpandable) item).getSubItems();
                if (subItems != null) {
                    for (T sub : subItems) {
                        if (!sub.isHidden() && accepts(sub)) {
                            shownSubItems.add(sub);
                        }
                    }
                }
                if (!shownSubItems.isEmpty() || accepts(item)) {
                    rows.add(item);
                    if (((IExpandable) item).isExpanded()) {
                        rows.addAll(shownSubItems);
                    }
                }
            } else if (accepts(item)) {
                rows.add(item);
            }
        }
        return rows;
    }

    /**
     * Handles the adapter's delayed messages; nothing is posted by default.
     */
    public class HandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            // Handles no message, whereas the library's own callback runs its update, filter and
            // load-more messages.
            return false;
        }
    }

    /**
     * Compares the old and new rows of an update; by default items are the same when equal and
     * their content is the same unless shouldNotifyChange says otherwise.
     */
    public static class DiffUtilCallback<T extends IFlexible> extends DiffUtil.Callback {
        protected List<T> oldItems = new ArrayList<>();
        protected List<T> newItems = new ArrayList<>();

        public final void setItems(List<T> oldItems, List<T> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            T oldItem = oldItems.get(oldItemPosition);
            T newItem = newItems.get(newItemPosition);
            return !oldItem.shouldNotifyChange(newItem);
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return Payload.CHANGE;
        }
    }
}
