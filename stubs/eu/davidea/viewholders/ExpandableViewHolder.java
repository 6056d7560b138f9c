/*
 * Stand-in for eu.davidea:flexible-adapter (FlexibleAdapter 5), whose release is built on the
 * pre-AndroidX RecyclerView. Only the members the app calls, doing the same work on AndroidX.
 */
package eu.davidea.viewholders;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IExpandable;

/**
 * View holder of an expandable item: a click toggles the expansion unless the subclass turns it
 * off.
 */
public abstract class ExpandableViewHolder extends FlexibleViewHolder {

    public ExpandableViewHolder(View view, FlexibleAdapter adapter, boolean stickyHeader) {
        super(view, adapter, stickyHeader);
        view.setOnClickListener(v -> {
            int position = getFlexibleAdapterPosition();
            Object item = mAdapter.getItem(position);
            if (!(item instanceof IExpandable)) {
                return;
            }
            if (((IExpandable) item).isExpanded()) {
                if (isViewCollapsibleOnClick()) {
                    collapseView(position);
                }
            } else if (isViewExpandableOnClick()) {
                expandView(position);
            }
        });
    }

    protected boolean isViewExpandableOnClick() {
        return true;
    }

    protected boolean isViewCollapsibleOnClick() {
        return true;
    }

    /**
     * No long click is handled in this stub, unlike the library, which collapses the item on a
     * long click.
     */
    protected boolean isViewCollapsibleOnLongClick() {
        return true;
    }

    protected boolean shouldNotifyParentOnClick() {
        return false;
    }

    protected void toggleExpansion() {
        int position = getFlexibleAdapterPosition();
        Object item = mAdapter.getItem(position);
        if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) {
            collapseView(position);
        } else {
            expandView(position);
        }
    }

    protected void expandView(int position) {
        setExpanded(position, true);
    }

    protected void collapseView(int position) {
        setExpanded(position, false);
    }

    /**
     * Unlike the library, whose expand and collapse insert or remove the sub items beside the
     * parent, this stub flips the flag and resends the adapter every current row that is not a sub
     * item of an expandable row.
     */
    private void setExpanded(int position, boolean expanded) {
        Object item = mAdapter.getItem(position);
        if (item instanceof IExpandable) {
            ((IExpandable) item).setExpanded(expanded);
            mAdapter.updateDataSet(new java.util.ArrayList<>(topLevelItems()), false);
        }
    }

    @SuppressWarnings("unchecked")
    private java.util.List<Object> topLevelItems() {
        java.util.List<Object> result = new java.util.ArrayList<>();
        java.util.Set<Object> subItems = new java.util.HashSet<>();
        for (Object row : (java.util.List<Object>) mAdapter.getCurrentItems()) {
            if (row instanceof IExpandable) {
                java.util.List<Object> subs = ((IExpandable) row).getSubItems();
                if (subs != null) {
                    subItems.addAll(subs);
                }
            }
        }
        for (Object row : (java.util.List<Object>) mAdapter.getCurrentItems()) {
            if (!subItems.contains(row)) {
                result.add(row);
            }
        }
        return result;
    }
}
