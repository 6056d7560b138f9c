// Stand-in for com.zebra.android.discovery.DiscoveredPrinterNetwork, the legacy API of the Zebra SDK (not served by any registry).
package com.zebra.android.discovery;

public class DiscoveredPrinterNetwork extends DiscoveredPrinter {
    public final int port;

    public DiscoveredPrinterNetwork(String address, int port) {
        super(address);
        this.port = port;
    }
}
