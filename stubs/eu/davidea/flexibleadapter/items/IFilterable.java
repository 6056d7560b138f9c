/*
 * Stand-in for eu.davidea:flexible-adapter (FlexibleAdapter 5), whose release is built on the
 * pre-AndroidX RecyclerView. Only the members the app calls, doing the same work on AndroidX.
 */
package eu.davidea.flexibleadapter.items;

/**
 * An item that can say whether it matches the adapter's filter.
 */
public interface IFilterable<F> {

    boolean filter(F constraint);
}
