// Stand-in for com.zebra.sdk.comm.Connection of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.comm;

public interface Connection {
    void open() throws ConnectionException;

    void close() throws ConnectionException;

    boolean isConnected();

    void write(byte[] data) throws ConnectionException;

    /** Writes a query and returns the printer's answer. */
    byte[] sendAndWaitForResponse(byte[] data, int initialResponseTimeout, int responseCompletionTimeout)
            throws ConnectionException;
}
