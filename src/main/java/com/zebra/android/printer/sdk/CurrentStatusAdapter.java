/*
 * Lets the status wrapper be created with no connection, then fills a PrinterStatus for a given
 * newer-API printer through the inherited fromPrinter.
 */
package com.zebra.android.printer.sdk;

import com.zebra.android.comm.ZebraPrinterConnectionException;
import com.zebra.android.printer.PrinterStatus;
import com.zebra.sdk.printer.ZebraPrinter;

public class CurrentStatusAdapter extends PrinterStatus {

    public CurrentStatusAdapter() throws ZebraPrinterConnectionException {
        super(null);
    }

    public PrinterStatus getStatus(ZebraPrinter printer) throws ZebraPrinterConnectionException {
        return super.fromPrinter(printer);
    }
}
