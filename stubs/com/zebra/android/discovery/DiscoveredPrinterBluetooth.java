// Stand-in for com.zebra.android.discovery.DiscoveredPrinterBluetooth, the legacy API of the Zebra SDK (not served by any registry).
package com.zebra.android.discovery;

public class DiscoveredPrinterBluetooth extends DiscoveredPrinter {
    public final String friendlyName;

    public DiscoveredPrinterBluetooth(String address, String friendlyName) {
        super(address);
        this.friendlyName = friendlyName;
    }
}
