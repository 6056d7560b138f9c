// Stand-in for com.zebra.android.printer.FormatUtil, the legacy API of the Zebra SDK (not served by any registry).
package com.zebra.android.printer;

import com.zebra.android.comm.ZebraPrinterConnectionException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public interface FormatUtil {
    FieldDescriptionData[] getVariableFields(String formatName);

    void printStoredFormat(String formatName, Map<Integer, String> vars) throws ZebraPrinterConnectionException;

    void printStoredFormat(String formatName, Map<Integer, String> vars, String codePage)
            throws ZebraPrinterConnectionException, UnsupportedEncodingException;

    void printStoredFormat(String formatName, String[] vars) throws ZebraPrinterConnectionException;

    void printStoredFormat(String formatName, String[] vars, String codePage)
            throws ZebraPrinterConnectionException, UnsupportedEncodingException;

    byte[] retrieveFormatFromPrinter(String formatName) throws ZebraPrinterConnectionException;
}
