/*
 * Whether a network became available or was lost.
 */
package app.sync.events.payload;

public enum NetworkState {
    AVAILABLE, LOST
}
