// Stand-in for com.zebra.sdk.printer.discovery.DiscoveredPrinterBluetooth of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.printer.discovery;

public class DiscoveredPrinterBluetooth extends DiscoveredPrinter {
    public final String friendlyName;

    public DiscoveredPrinterBluetooth(String address, String friendlyName) {
        super(address);
        this.friendlyName = friendlyName;
        discoveryDataMap.put("FRIENDLY_NAME", friendlyName);
    }
}
