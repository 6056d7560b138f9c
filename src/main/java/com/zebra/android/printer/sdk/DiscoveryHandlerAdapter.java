/*
 * Bridges discovery callbacks from the newer SDK listener interface to a handler of the older
 * android-package type. Errors and completion pass straight through. Each found printer is rebuilt
 * as the matching older printer type before being handed on, so the delegate only ever sees older
 * types.
 */
package com.zebra.android.printer.sdk;

import com.zebra.sdk.printer.discovery.DiscoveredPrinter;
import com.zebra.sdk.printer.discovery.DiscoveredPrinterBluetooth;
import com.zebra.sdk.printer.discovery.DiscoveredPrinterNetwork;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;

public class DiscoveryHandlerAdapter implements DiscoveryHandler {

	private com.zebra.android.discovery.DiscoveryHandler delegate;
	
	public DiscoveryHandlerAdapter(com.zebra.android.discovery.DiscoveryHandler delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public void discoveryError(String message) {
		this.delegate.discoveryError(message);
	}

	@Override
	public void discoveryFinished() {
		this.delegate.discoveryFinished();
	}
	
	@Override
	public void foundPrinter(DiscoveredPrinter printer) {
		com.zebra.android.discovery.DiscoveredPrinter discoveredPrinter;
		// Only the Bluetooth type is checked. Every other discovered printer goes to the network
		// branch and is cast there.
		if( printer instanceof DiscoveredPrinterBluetooth) {
			DiscoveredPrinterBluetooth bluetoothPrinter = (DiscoveredPrinterBluetooth)printer;
			discoveredPrinter = new com.zebra.android.discovery.DiscoveredPrinterBluetooth(bluetoothPrinter.address, bluetoothPrinter.friendlyName);
		} else {
			DiscoveredPrinterNetwork networkPrinter = (DiscoveredPrinterNetwork)printer;
			// The port comes from the "PORT_NUMBER" entry of the discovery data map. A missing or
			// non-numeric entry makes Integer.parseInt throw NumberFormatException out of this
			// callback.
			discoveredPrinter = new com.zebra.android.discovery.DiscoveredPrinterNetwork(networkPrinter.address, 
					Integer.parseInt(networkPrinter.getDiscoveryDataMap().get("PORT_NUMBER")));
		}
		delegate.foundPrinter(discoveredPrinter);
	}

}
