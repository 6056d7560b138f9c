// Stand-in for com.zebra.android.printer.SmartcardReader, the legacy API of the Zebra SDK (not served by any registry).
package com.zebra.android.printer;

import com.zebra.android.comm.ZebraPrinterConnectionException;

public interface SmartcardReader {
    byte[] getATR() throws ZebraPrinterConnectionException;

    byte[] doCommand(String command) throws ZebraPrinterConnectionException;

    void close() throws ZebraPrinterConnectionException;
}
