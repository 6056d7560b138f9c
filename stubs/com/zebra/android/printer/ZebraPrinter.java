// Stand-in for com.zebra.android.printer.ZebraPrinter, the legacy API of the Zebra SDK (not served by any registry).
package com.zebra.android.printer;

import com.zebra.android.comm.ZebraPrinterConnectionException;

public interface ZebraPrinter {
    ToolsUtil getToolsUtil() throws ZebraPrinterConnectionException;

    GraphicsUtil getGraphicsUtil() throws ZebraPrinterConnectionException;

    MagCardReader getMagCardReader() throws ZebraPrinterConnectionException;

    FileUtil getFileUtil() throws ZebraPrinterConnectionException;

    com.zebra.sdk.printer.ZebraPrinter getPrinter();

    FormatUtil getFormatUtil() throws ZebraPrinterConnectionException;

    SmartcardReader getSmartcardReader() throws ZebraPrinterConnectionException;

    PrinterStatus getCurrentStatus() throws ZebraPrinterConnectionException;

    PrinterLanguage getPrinterControlLanguage();
}
