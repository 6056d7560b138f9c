// Stand-in for com.zebra.android.comm.ZebraPrinterConnectionException, the legacy API of the Zebra SDK (not served by any registry).
package com.zebra.android.comm;

public class ZebraPrinterConnectionException extends Exception {
    public ZebraPrinterConnectionException(String message) {
        super(message);
    }
}
