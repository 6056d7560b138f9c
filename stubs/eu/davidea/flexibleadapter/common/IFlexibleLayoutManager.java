/*
 * Stand-in for eu.davidea:flexible-adapter (FlexibleAdapter 5), whose release is built on the
 * pre-AndroidX RecyclerView. Only the members the app calls, doing the same work on AndroidX.
 */
package eu.davidea.flexibleadapter.common;

/**
 * The layout manager calls the adapter needs, whatever layout manager is used.
 */
public interface IFlexibleLayoutManager {

    int getOrientation();

    int getSpanCount();

    int findFirstCompletelyVisibleItemPosition();

    int findFirstVisibleItemPosition();

    int findLastCompletelyVisibleItemPosition();

    int findLastVisibleItemPosition();
}
