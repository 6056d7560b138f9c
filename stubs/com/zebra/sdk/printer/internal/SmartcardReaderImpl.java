// Stand-in for com.zebra.sdk.printer.internal.SmartcardReaderImpl of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.printer.internal;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.device.SmartcardReader;
import com.zebra.sdk.printer.ZebraPrinter;

import java.nio.charset.StandardCharsets;

/** Talks to the smart card slot through the CPCL "! U1 SCR" commands. */
public class SmartcardReaderImpl implements SmartcardReader {
    private final ZebraPrinter printer;

    public SmartcardReaderImpl(ZebraPrinter printer) {
        this.printer = printer;
    }

    @Override
    public byte[] getATR() throws ConnectionException {
        return printer.getConnection().sendAndWaitForResponse("! U1 SCR ATR\r\n".getBytes(StandardCharsets.UTF_8), 5000, 500);
    }

    @Override
    public byte[] doCommand(String command) throws ConnectionException {
        return printer.getConnection().sendAndWaitForResponse(("! U1 SCR CMD " + command + "\r\n").getBytes(StandardCharsets.UTF_8), 5000, 500);
    }

    @Override
    public void close() throws ConnectionException {
        printer.getConnection().write("! U1 SCR OFF\r\n".getBytes(StandardCharsets.UTF_8));
    }
}
