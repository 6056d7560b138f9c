// Stand-in for com.zebra.sdk.printer.ZebraPrinterLanguageUnknownException of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.printer;

public class ZebraPrinterLanguageUnknownException extends Exception {
    public ZebraPrinterLanguageUnknownException(String message) {
        super(message);
    }
}
