// Stand-in for com.zebra.android.printer.ToolsUtil, the legacy API of the Zebra SDK (not served by any registry).
package com.zebra.android.printer;

import com.zebra.android.comm.ZebraPrinterConnectionException;

public interface ToolsUtil {
    void calibrate() throws ZebraPrinterConnectionException;

    void printConfigurationLabel() throws ZebraPrinterConnectionException;

    void reset() throws ZebraPrinterConnectionException;

    void restoreDefaults() throws ZebraPrinterConnectionException;

    void sendCommand(String command) throws ZebraPrinterConnectionException;
}
