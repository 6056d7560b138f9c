/*
 * Extends the start and stop lifecycle with a register call for a listener of the type parameter.
 */
package lt.telnolor.sync_abs.servable;

import lt.telnolor.sync_abs.service.ServiceLifecycle;

public interface ServableRegistrar<ServableListenerType> extends ServiceLifecycle {
    void register(ServableListenerType listener);
}
