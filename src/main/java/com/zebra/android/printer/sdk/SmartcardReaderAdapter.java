/*
 * Serves the older smartcard reader interface through the newer reader implementation bound to a
 * printer. Close, command and ATR calls pass straight through, and byte results come back as
 * returned. Each ConnectionException becomes the older connection exception.
 */
package com.zebra.android.printer.sdk;

import com.zebra.android.comm.ZebraPrinterConnectionException;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.device.SmartcardReader;
import com.zebra.sdk.printer.PrinterLanguage;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.internal.SmartcardReaderImpl;

public class SmartcardReaderAdapter implements com.zebra.android.printer.SmartcardReader {

    private SmartcardReader reader;
    
    public SmartcardReaderAdapter(ZebraPrinter printer) {
        // The reader exists only for printers that report CPCL. Otherwise the field stays null for
        // the life of this adapter.
        if(printer.getPrinterControlLanguage() == PrinterLanguage.CPCL)
        {
            reader = new SmartcardReaderImpl(printer);
        }
    }
    
    public void close() throws ZebraPrinterConnectionException
    {
        try {
            // Takes no care to stop calls made after close. That ordering is left to the
            // underlying reader.
            reader.close();
        } catch (ConnectionException e) {
            throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
        }
    }
    
    public byte[] doCommand(String cpclCommand) throws ZebraPrinterConnectionException
    {
        try {
            return reader.doCommand(cpclCommand);
        } catch (ConnectionException e) {
            throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
        }
    }
    
    public byte[] getATR() throws ZebraPrinterConnectionException
    {
        try {
            return reader.getATR();
        } catch (ConnectionException e) {
            throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
        }
    }
}
