// Stand-in for com.zebra.sdk.printer.ZebraPrinter of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.device.FileUtil;
import com.zebra.sdk.device.ZebraIllegalArgumentException;
import com.zebra.sdk.graphics.ZebraImageI;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Only FileUtil is inherited here, and the tool, graphics and format calls are declared on this
 * interface itself, whereas the SDK's printer gets them by extending separate util interfaces.
 */
public interface ZebraPrinter extends FileUtil {
    Connection getConnection();

    PrinterLanguage getPrinterControlLanguage();

    PrinterStatus getCurrentStatus() throws ConnectionException;

    void sendCommand(String command) throws ConnectionException;

    void calibrate() throws ConnectionException;

    void printConfigurationLabel() throws ConnectionException;

    void reset() throws ConnectionException;

    void restoreDefaults() throws ConnectionException;

    void storeImage(String deviceDriveAndFileName, ZebraImageI image, int width, int height)
            throws ConnectionException, ZebraIllegalArgumentException;

    void printImage(ZebraImageI image, int x, int y, int width, int height, boolean insideFormat)
            throws ConnectionException;

    void printImage(String imageFilePath, int x, int y) throws ConnectionException, IOException;

    void printImage(String imageFilePath, int x, int y, int width, int height, boolean insideFormat)
            throws ConnectionException, IOException;

    FieldDescriptionData[] getVariableFields(String formatName);

    byte[] retrieveFormatFromPrinter(String formatName) throws ConnectionException;

    void printStoredFormat(String formatPathOnPrinter, Map<Integer, String> vars) throws ConnectionException;

    void printStoredFormat(String formatPathOnPrinter, Map<Integer, String> vars, String encoding)
            throws ConnectionException, UnsupportedEncodingException;

    void printStoredFormat(String formatPathOnPrinter, String[] vars) throws ConnectionException;

    void printStoredFormat(String formatPathOnPrinter, String[] vars, String encoding)
            throws ConnectionException, UnsupportedEncodingException;
}
