// Stand-in for com.zebra.sdk.printer.discovery.DiscoveredPrinterNetwork of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.printer.discovery;

public class DiscoveredPrinterNetwork extends DiscoveredPrinter {
    public DiscoveredPrinterNetwork(String address, int port) {
        super(address);
        // The SDK's own discovery also fills name and model keys.
        discoveryDataMap.put("PORT_NUMBER", String.valueOf(port));
    }
}
