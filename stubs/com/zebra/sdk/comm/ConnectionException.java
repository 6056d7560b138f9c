// Stand-in for com.zebra.sdk.comm.ConnectionException of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.comm;

public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }
}
