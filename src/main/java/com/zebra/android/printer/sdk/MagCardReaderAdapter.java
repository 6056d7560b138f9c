/*
 * Serves the older magnetic card reader interface by handing reads to the newer reader
 * implementation. Any ConnectionException becomes the older connection exception.
 */
package com.zebra.android.printer.sdk;

import com.zebra.android.comm.ZebraPrinterConnectionException;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.device.MagCardReader;
import com.zebra.sdk.printer.PrinterLanguage;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.internal.MagCardReaderImpl;

public class MagCardReaderAdapter implements com.zebra.android.printer.MagCardReader {

	private MagCardReader reader;
	
	public MagCardReaderAdapter(ZebraPrinter printer) {
		// The reader is built only when the printer reports CPCL. For any other language the field
		// stays null.
		if(printer.getPrinterControlLanguage() == PrinterLanguage.CPCL)
		{
			reader = new MagCardReaderImpl(printer);
		}
	}
	
	public String[] read(int timeout_seconds) throws ZebraPrinterConnectionException
	{
		try {
			return reader.read(timeout_seconds);
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
		}
	}
}
