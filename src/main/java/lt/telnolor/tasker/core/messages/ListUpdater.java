/*
 * Mutates oldList in place until it matches newList, reporting each change to a Notifier as
 * RecyclerView-style range calls. update first drops old items with no match in newList, then
 * inserts or aligns items position by position, then trims any leftover tail. Matching is decided
 * only by the subclass's areItemsTheSame. An empty newList clears everything, and an empty oldList
 * is filled in one step.
 */
package lt.telnolor.tasker.core.messages;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class ListUpdater<T> {

    /**
     * Set once by the constructor; every range and change notification goes through it.
     */
    Notifier notifier;

    public ListUpdater(Notifier notifier) {
        this.notifier = notifier;
    }

    /**
     * Walks both lists by position and inserts newList[i] into oldList wherever the items differ,
     * so the old item shifts right instead of being removed. Each run of consecutive inserts is
     * reported as one range. For example, new [A,B,C] with old [A,C]: at i=1 B is inserted and the
     * run starts, and at i=2 C matches, so inserted(1,1) is reported.
     */
    private void insertMissing(List<T> newList, List<T> oldList) {
        int count = 0;
        int index = 0;

        // oldList.size() grows with each insert, so the bound is re-read on every pass.
        for (int i = 0; i < oldList.size() && i < newList.size(); i++) {
            T item = newList.get(i);
            T oldItem = oldList.get(i);

            if (!areItemsTheSame(item, oldItem)) {

                if (count == 0) {
                    index = i;
                }
                count++;
                oldList.add(i, newList.get(i));
            } else if (count > 0) {
                notifier.notifyItemRangeInserted(index, count);
                count = 0;
                index = 0;
            }

        }

        // Any newList items past the aligned part are appended, and their run may continue a
        // pending run from the loop.
        int startIndex = oldList.size();

        for (int i = startIndex; i < newList.size(); i++) {
            if (count == 0) {
                index = i;
            }

            oldList.add(newList.get(i));
            count++;
        }

        if (count > 0) {
            notifier.notifyItemRangeInserted(index, count);
        }

        // Reordered items leave stale copies past the new length.
        int extra = oldList.size() - newList.size();
        if (extra > 0) {
            oldList.subList(newList.size(), oldList.size()).clear();
            notifier.notifyItemRangeRemoved(newList.size(), extra);
        }

    }

    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    private boolean containsItem(T item, List<T> list) {
        for (int i = 0; i < list.size(); i++) {
            T oldItem = list.get(i);

            if (areItemsTheSame(item, oldItem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs from the end so that removing at i leaves lower indexes valid. index holds the highest
     * position of the current run, so its start is index+1-count. For example, old [A,X,Y,B] with
     * new [A,B] removes Y and then X, and at A it reports removed(1,2). containsItem scans all of
     * newList for each old item.
     */
    private void removeMissing(List<T> newList, List<T> oldList) {
        int count = 0;
        int index = 0;
        for (int i = oldList.size() - 1; i >= 0; i--) {
            T oldItem = oldList.get(i);

            if (!containsItem(oldItem, newList)) {
                if (count == 0) {
                    index = i;
                }
                oldList.remove(i);
                count++;
            } else if (count > 0) {
                notifier.notifyItemRangeRemoved(index + 1 - count, count);
                count = 0;
            }
        }

        if (count > 0) {
            notifier.notifyItemRangeRemoved(index + 1 - count, count);
        }
    }

    /**
     * Both lists empty gives no notification. A non-empty new list with an empty old one is copied
     * whole and reported as notifyDataSetChanged rather than as a range.
     */
    public void update(@NonNull List<T> newList, @NonNull List<T> oldList) {
        if (newList.size() > 0) {
            if (oldList.size() == 0) {
                oldList.addAll(newList);
                notifier.notifyDataSetChanged();
            } else {
                // Removal runs before insertion, so insertMissing aligns against a list holding
                // only items that still exist.
                removeMissing(newList, oldList);
                insertMissing(newList, oldList);
            }
        } else {
            int size = oldList.size();
            if (size > 0) {
                oldList.clear();
                notifier.notifyItemRangeRemoved(0, size);
            }
        }
    }

    public interface Notifier {
        void notifyItemRangeInserted(int positionStart, int itemCount);

        void notifyItemRangeRemoved(int positionStart, int itemCount);

        void notifyDataSetChanged();
    }
}
