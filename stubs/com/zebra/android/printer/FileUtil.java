// Stand-in for com.zebra.android.printer.FileUtil, the legacy API of the Zebra SDK (not served by any registry).
package com.zebra.android.printer;

import com.zebra.android.comm.ZebraPrinterConnectionException;

public interface FileUtil {
    String[] retrieveFileNames() throws ZebraPrinterConnectionException, ZebraIllegalArgumentException;

    String[] retrieveFileNames(String[] extensions) throws ZebraPrinterConnectionException, ZebraIllegalArgumentException;

    void sendFileContents(String filePath) throws ZebraPrinterConnectionException;
}
