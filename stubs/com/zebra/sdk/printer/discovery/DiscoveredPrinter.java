// Stand-in for com.zebra.sdk.printer.discovery.DiscoveredPrinter of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.printer.discovery;

import java.util.HashMap;
import java.util.Map;

public abstract class DiscoveredPrinter {
    public final String address;
    protected final Map<String, String> discoveryDataMap = new HashMap<>();

    public DiscoveredPrinter(String address) {
        this.address = address;
        discoveryDataMap.put("ADDRESS", address);
    }

    public Map<String, String> getDiscoveryDataMap() {
        return discoveryDataMap;
    }
}
