// Stand-in for com.zebra.sdk.device.MagCardReader of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.device;

import com.zebra.sdk.comm.ConnectionException;

public interface MagCardReader {
    String[] read(int timeoutMs) throws ConnectionException;
}
