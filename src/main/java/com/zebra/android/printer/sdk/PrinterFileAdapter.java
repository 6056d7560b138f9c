/*
 * Passes file listing and file sending to a newer-API printer for callers of the older FileUtil
 * interface. Failures are rethrown as the older exception types. Connection failures carry the
 * plain message, while illegal-argument failures carry the localized message.
 */
package com.zebra.android.printer.sdk;

import com.zebra.android.comm.ZebraPrinterConnectionException;
import com.zebra.android.printer.FileUtil;
import com.zebra.android.printer.ZebraIllegalArgumentException;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.ZebraPrinter;

public class PrinterFileAdapter implements FileUtil {

	private ZebraPrinter printer;
	
	public PrinterFileAdapter(ZebraPrinter printer) {
		this.printer = printer; 
	}
	
	public String[] retrieveFileNames() throws ZebraPrinterConnectionException, ZebraIllegalArgumentException
	{
		try {
			return printer.retrieveFileNames();
		} catch (ConnectionException e) {
			// Uses getMessage here, unlike the illegal-argument branch below, which uses
			// getLocalizedMessage.
			throw new ZebraPrinterConnectionException(e.getMessage());
		} catch (com.zebra.sdk.device.ZebraIllegalArgumentException e) {
			throw new ZebraIllegalArgumentException(e.getLocalizedMessage());
		}
	}
	/**
	 * The drive extensions are passed on unchanged. Any checking of them is left to the wrapped
	 * printer.
	 */
	public String[] retrieveFileNames(String[] driveExtensions) throws ZebraPrinterConnectionException, ZebraIllegalArgumentException 
	{
		try {
			return printer.retrieveFileNames(driveExtensions);
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getMessage());
		} catch (com.zebra.sdk.device.ZebraIllegalArgumentException e) {
			throw new ZebraIllegalArgumentException(e.getLocalizedMessage());
		}
	}
	public void sendFileContents(String filePath) throws ZebraPrinterConnectionException	{
		try {
			printer.sendFileContents(filePath);
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getMessage());
		}
	}
}
