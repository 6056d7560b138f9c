/*
 * Declares an empty type with no fields, constructors or methods beyond the defaults.
 */
package lt.telnolor.tasker.core.sync2.events;

public class NoOpSyncEvent {
}
