/*
 * Lets older FormatUtil callers list variable fields, print stored formats and fetch format data
 * from a newer-API printer. Printing and fetching pass through, with ConnectionException turned
 * into the older connection exception carrying getMessage. Field descriptions are copied into the
 * older FieldDescriptionData type, so callers never hold the newer objects.
 */
package com.zebra.android.printer.sdk;

import com.zebra.android.comm.ZebraPrinterConnectionException;
import com.zebra.android.printer.FormatUtil;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.FieldDescriptionData;
import com.zebra.sdk.printer.ZebraPrinter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StoredFormatAdapter implements FormatUtil {

	private ZebraPrinter printer;
	
	public StoredFormatAdapter(ZebraPrinter printer) {
		this.printer = printer; 
	}
	
	public com.zebra.android.printer.FieldDescriptionData[] getVariableFields(String formatName)
	{
		// This call declares no checked exception, so it sits outside any try block.
		FieldDescriptionData[] fieldDescriptions = printer.getVariableFields(formatName);
		List<com.zebra.android.printer.FieldDescriptionData> adaptedFieldDescriptions = new ArrayList<com.zebra.android.printer.FieldDescriptionData>();
		for(FieldDescriptionData description : fieldDescriptions)
		{
			// Copies only the field number and name into each new object, keeping the order the
			// printer returned. An empty array gives an empty result.
			adaptedFieldDescriptions.add(new com.zebra.android.printer.FieldDescriptionData(description.fieldNumber, description.fieldName));
		}
		// The zero-length array only sets the element type. toArray allocates a correctly sized
		// result.
		return adaptedFieldDescriptions.toArray(new com.zebra.android.printer.FieldDescriptionData[0]);
	}
	
	public void printStoredFormat(String storedFormatName, Map<Integer, String> vars) throws ZebraPrinterConnectionException 
	{
		try {
			printer.printStoredFormat(storedFormatName, vars);
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getMessage());
		}
	}
	/**
	 * Here the code page is passed through as given. UnsupportedEncodingException is not caught,
	 * so an unknown code page reaches the caller as that exception.
	 */
	public void printStoredFormat(String storedFormatName, Map<Integer, String> vars, String codePage) throws ZebraPrinterConnectionException, UnsupportedEncodingException
	{
		try {
			printer.printStoredFormat(storedFormatName, vars, codePage);
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getMessage());
		}
	}
	public void printStoredFormat(String storedFormatName, String[] vars) throws ZebraPrinterConnectionException
	{
		try {
			printer.printStoredFormat(storedFormatName, vars);
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getMessage());
		}
	}
	public void printStoredFormat(String storedFormatName, String[] vars, String codePage) throws ZebraPrinterConnectionException, UnsupportedEncodingException
	{
		try {
			printer.printStoredFormat(storedFormatName, vars, codePage);
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getMessage());
		}
	}
	
	@Override
	public byte[] retrieveFormatFromPrinter(String formatName)
			throws ZebraPrinterConnectionException {
		try {
			return printer.retrieveFormatFromPrinter(formatName);
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getMessage());
		}
	}
}
