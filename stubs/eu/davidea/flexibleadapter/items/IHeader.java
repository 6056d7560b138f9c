/*
 * Stand-in for eu.davidea:flexible-adapter (FlexibleAdapter 5), whose release is built on the
 * pre-AndroidX RecyclerView. Only the members the app calls, doing the same work on AndroidX.
 */
package eu.davidea.flexibleadapter.items;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Marks an item as the header of a section.
 */
public interface IHeader<VH extends RecyclerView.ViewHolder> extends IFlexible<VH> {
}
