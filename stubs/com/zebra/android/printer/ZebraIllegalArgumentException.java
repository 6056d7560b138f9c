// Stand-in for com.zebra.android.printer.ZebraIllegalArgumentException, the legacy API of the Zebra SDK (not served by any registry).
package com.zebra.android.printer;

public class ZebraIllegalArgumentException extends Exception {
    public ZebraIllegalArgumentException(String message) {
        super(message);
    }
}
