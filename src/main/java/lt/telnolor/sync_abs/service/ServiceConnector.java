/*
 * Declares start, listener registration and access to a service instance, with the service and
 * listener types left generic.
 */
package lt.telnolor.sync_abs.service;

public interface ServiceConnector<ServiceType, ListenerType> {
    ServiceType getService();

    void start();

    void addListener(ListenerType listener);
}
