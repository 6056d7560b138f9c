// Stand-in for com.zebra.android.printer.PrinterStatus, the legacy API of the Zebra SDK (not served by any registry).
package com.zebra.android.printer;

import com.zebra.android.comm.ZebraPrinterConnectionException;
import com.zebra.sdk.comm.ConnectionException;

/** The legacy status object, filled from the Link-OS printer's status. */
public class PrinterStatus {
    public boolean isReadyToPrint;
    public boolean isPaperOut;
    public boolean isHeadOpen;
    public boolean isRibbonOut;
    public boolean isPaused;

    protected PrinterStatus(com.zebra.sdk.printer.PrinterStatus status) {
        if (status != null) {
            isReadyToPrint = status.isReadyToPrint;
            isPaperOut = status.isPaperOut;
            isHeadOpen = status.isHeadOpen;
            isRibbonOut = status.isRibbonOut;
            isPaused = status.isPaused;
        }
    }

    protected PrinterStatus fromPrinter(com.zebra.sdk.printer.ZebraPrinter printer) throws ZebraPrinterConnectionException {
        try {
            return new PrinterStatus(printer.getCurrentStatus());
        } catch (ConnectionException e) {
            throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
        }
    }
}
