/*
 * Presents a newer-API printer through the older ZebraPrinter interface. The constructor builds
 * one adapter for each facility, all sharing the same wrapped printer. It chooses the reader
 * adapters and the reported language once, from the printer's control language at construction
 * time. The getters then hand back those same instances, except status, which is read anew on each
 * call.
 */
package com.zebra.android.printer.sdk;

import com.zebra.android.comm.ZebraPrinterConnectionException;
import com.zebra.android.printer.FileUtil;
import com.zebra.android.printer.FormatUtil;
import com.zebra.android.printer.GraphicsUtil;
import com.zebra.android.printer.PrinterStatus;
import com.zebra.android.printer.ToolsUtil;
import com.zebra.sdk.printer.PrinterLanguage;
import com.zebra.sdk.printer.ZebraPrinter;

public class PrinterAdapter implements com.zebra.android.printer.ZebraPrinter {

	private ZebraPrinter printer;
	
	private ToolsUtil operationsAdapter;
	private com.zebra.android.printer.MagCardReader magCardReader;
	private com.zebra.android.printer.SmartcardReader smartcardReader;
	private com.zebra.android.printer.PrinterLanguage controlLanguage;
	private FileUtil fileAdapter;
	private FormatUtil storedFormatAdapter;
	private GraphicsUtil imageAdapter;
	
	public PrinterAdapter(ZebraPrinter printer) {
		
		this.printer = printer;
		this.fileAdapter = new PrinterFileAdapter(printer);
		this.storedFormatAdapter = new StoredFormatAdapter(printer);
		this.imageAdapter = new ImageAdapter(printer);
		this.operationsAdapter = new PrinterOperationsAdapter(printer);
		// Only ZPL is tested. A ZPL printer gets no card readers, so their getters return null.
		// Every other language gets both reader adapters and is reported as CPCL, even if the
		// printer uses some other language.
		if(printer.getPrinterControlLanguage() == PrinterLanguage.ZPL)
		{
			this.magCardReader = null;
			this.smartcardReader = null;
			this.controlLanguage = com.zebra.android.printer.PrinterLanguage.ZPL;
		}
		else
		{
			this.magCardReader = new MagCardReaderAdapter(printer);
			this.smartcardReader = new SmartcardReaderAdapter(printer);
			this.controlLanguage = com.zebra.android.printer.PrinterLanguage.CPCL;
		}
	}
	
	@Override
	public ToolsUtil getToolsUtil() throws ZebraPrinterConnectionException
	{
		// Returns the adapter built in the constructor. No new object is created per call, so
		// repeated calls share one instance.
		return operationsAdapter;
	}
	
	@Override
	public GraphicsUtil getGraphicsUtil() throws ZebraPrinterConnectionException
	{
		return imageAdapter;
	}
	
	@Override
	public com.zebra.android.printer.MagCardReader getMagCardReader()  throws ZebraPrinterConnectionException
	{
		return magCardReader;
	}
	
	@Override
	public FileUtil getFileUtil() throws ZebraPrinterConnectionException
	{
		return fileAdapter;
	}
	
	@Override
	public ZebraPrinter getPrinter() 
	{
		return null;
	}
	
	@Override
	public FormatUtil getFormatUtil() throws ZebraPrinterConnectionException
	{
		return storedFormatAdapter;
	}
	
	@Override
	public com.zebra.android.printer.SmartcardReader getSmartcardReader() throws ZebraPrinterConnectionException
	{
		return smartcardReader;
	}
	
	@Override
	public PrinterStatus getCurrentStatus() throws ZebraPrinterConnectionException
	{
		// A fresh adapter is made for every call, and nothing is cached. Each status request
		// therefore queries the printer again.
		CurrentStatusAdapter currentStatus = new CurrentStatusAdapter();
		return currentStatus.getStatus(printer);
	}
	
	@Override
	public com.zebra.android.printer.PrinterLanguage getPrinterControlLanguage()
	{
		return controlLanguage;
	}
}
