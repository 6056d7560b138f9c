/*
 * Stand-in for eu.davidea:flexible-adapter (FlexibleAdapter 5), whose release is built on the
 * pre-AndroidX RecyclerView. Only the members the app calls, doing the same work on AndroidX.
 */
package eu.davidea.flexibleadapter;

/**
 * Payloads passed with change notifications.
 */
public enum Payload {
    CHANGE,
    LINK,
    UNLINK,
    FILTER,
    MOVE,
    COLLAPSED,
    EXPANDED
}
