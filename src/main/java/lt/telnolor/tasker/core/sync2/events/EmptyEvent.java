/*
 * Holds no state or behaviour; an instance carries only its type.
 */
package lt.telnolor.tasker.core.sync2.events;

/**
 * Empty event.
 */
public class EmptyEvent {

    public EmptyEvent() {
    }
}
