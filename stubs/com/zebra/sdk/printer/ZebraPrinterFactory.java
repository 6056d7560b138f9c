// Stand-in for com.zebra.sdk.printer.ZebraPrinterFactory of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.internal.ZebraPrinterImpl;

public final class ZebraPrinterFactory {
    private ZebraPrinterFactory() {
    }

    /** Asks the open connection for its language (device.languages) and wraps it in a printer. */
    public static ZebraPrinter getInstance(Connection connection)
            throws ConnectionException, ZebraPrinterLanguageUnknownException {
        String languages = SGD.GET("device.languages", connection);
        if (languages.contains("zpl")) {
            return new ZebraPrinterImpl(connection, PrinterLanguage.ZPL);
        } else if (languages.contains("line_print")) {
            return new ZebraPrinterImpl(connection, PrinterLanguage.LINE_PRINT);
        } else if (languages.contains("cpcl")) {
            return new ZebraPrinterImpl(connection, PrinterLanguage.CPCL);
        }
        throw new ZebraPrinterLanguageUnknownException("Unknown printer language: " + languages);
    }
}
