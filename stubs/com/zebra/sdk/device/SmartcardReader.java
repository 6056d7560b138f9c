// Stand-in for com.zebra.sdk.device.SmartcardReader of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.device;

import com.zebra.sdk.comm.ConnectionException;

public interface SmartcardReader {
    byte[] getATR() throws ConnectionException;

    byte[] doCommand(String command) throws ConnectionException;

    void close() throws ConnectionException;
}
