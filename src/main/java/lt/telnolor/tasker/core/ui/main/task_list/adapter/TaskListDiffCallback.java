/*
 * Compares old and new task list items for a FlexibleAdapter diff. One method decides whether two
 * positions hold the same item, and another decides whether that item's shown contents changed.
 * Every changed item gets the same change payload.
 */
package lt.telnolor.tasker.core.ui.main.task_list.adapter;

import androidx.annotation.Nullable;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.Payload;
import eu.davidea.flexibleadapter.items.IFlexible;
public class TaskListDiffCallback<T extends IFlexible> extends FlexibleAdapter.DiffUtilCallback<T> {

    @Override public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Positions at or past the end of either list are reported as different instead of being
        // read. For example, with three old and two new items, new position 2 returns false here.
        if (oldItemPosition >= oldItems.size())
            return false;
        if (newItemPosition >= newItems.size())
            return false;

        T oldItem = oldItems.get(oldItemPosition);
        T newItem = newItems.get(newItemPosition);

        // A null old item never matches any new item.
        if (oldItem == null)
            return false;
        // When shouldNotifyChange(newItem) returns true the contents count as changed; only a false result keeps
        // the row as is.
        if (oldItem.shouldNotifyChange(newItem))
            return false;

        return true;
    }

    @Override public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldItemPosition >= oldItems.size())
            return false;
        if (newItemPosition >= newItems.size())
            return false;

        T oldItem = oldItems.get(oldItemPosition);
        T newItem = newItems.get(newItemPosition);

        if (oldItem == null)
            return false;
        // Item identity rests on the old item's equals method applied to the new one.
        if (!oldItem.equals(newItem))
            return false;

        return true;
    }

    @Nullable
    @Override public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The payload ignores both positions, so every changed row is rebound with Payload.CHANGE.
        return Payload.CHANGE;
    }
}
