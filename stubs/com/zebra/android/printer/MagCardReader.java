// Stand-in for com.zebra.android.printer.MagCardReader, the legacy API of the Zebra SDK (not served by any registry).
package com.zebra.android.printer;

import com.zebra.android.comm.ZebraPrinterConnectionException;

public interface MagCardReader {
    String[] read(int timeout) throws ZebraPrinterConnectionException;
}
