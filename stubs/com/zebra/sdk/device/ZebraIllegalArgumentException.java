// Stand-in for com.zebra.sdk.device.ZebraIllegalArgumentException of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.device;

public class ZebraIllegalArgumentException extends Exception {
    public ZebraIllegalArgumentException(String message) {
        super(message);
    }
}
