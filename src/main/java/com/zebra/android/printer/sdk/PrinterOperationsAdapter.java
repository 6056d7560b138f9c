/*
 * Maps the older ToolsUtil operations one to one onto the same-named calls of a newer-API printer.
 * The only added behaviour is exception translation: each ConnectionException is rethrown as the
 * older connection exception with its localized message. That lets callers keep a single catch for
 * the older exception type.
 */
package com.zebra.android.printer.sdk;

import com.zebra.android.comm.ZebraPrinterConnectionException;
import com.zebra.android.printer.ToolsUtil;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.ZebraPrinter;

public class PrinterOperationsAdapter implements ToolsUtil {

	private ZebraPrinter printer;
	
	public PrinterOperationsAdapter(ZebraPrinter printer) {
		this.printer = printer;
	}
	
	@Override
	public void calibrate() throws ZebraPrinterConnectionException {
		try {
			printer.calibrate();
		} catch (ConnectionException e) {
			// Only the message text survives the translation. The original exception is not
			// attached as a cause.
			throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
		}
	}
	
	@Override
	public void printConfigurationLabel() throws ZebraPrinterConnectionException {
		try {
			printer.printConfigurationLabel();
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
		}
	}

	@Override
	public void reset() throws ZebraPrinterConnectionException	{
		try {
			printer.reset();
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
		}
	}
	
	@Override
	public void restoreDefaults() throws ZebraPrinterConnectionException {
		try {
			printer.restoreDefaults();
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
		}
	}
	
	@Override
	public void sendCommand(String commandString) throws ZebraPrinterConnectionException {
		try {
			// The command string goes out unchanged, with no validation or encoding step added
			// here.
			printer.sendCommand(commandString);
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
		}
	}
}
