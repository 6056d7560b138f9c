// Stand-in for com.zebra.android.discovery.DiscoveryHandler, the legacy API of the Zebra SDK (not served by any registry).
package com.zebra.android.discovery;

public interface DiscoveryHandler {
    void foundPrinter(DiscoveredPrinter printer);

    void discoveryFinished();

    void discoveryError(String message);
}
