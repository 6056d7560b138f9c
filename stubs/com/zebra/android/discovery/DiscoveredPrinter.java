// Stand-in for com.zebra.android.discovery.DiscoveredPrinter, the legacy API of the Zebra SDK (not served by any registry).
package com.zebra.android.discovery;

public abstract class DiscoveredPrinter {
    public final String address;

    public DiscoveredPrinter(String address) {
        this.address = address;
    }
}
