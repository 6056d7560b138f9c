// Stand-in for com.zebra.sdk.printer.internal.MagCardReaderImpl of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.printer.internal;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.device.MagCardReader;
import com.zebra.sdk.printer.ZebraPrinter;

import java.nio.charset.StandardCharsets;

/** Reads the three tracks of a swiped card through the CPCL "! U1 MCR" command. */
public class MagCardReaderImpl implements MagCardReader {
    private final ZebraPrinter printer;

    public MagCardReaderImpl(ZebraPrinter printer) {
        this.printer = printer;
    }

    @Override
    public String[] read(int timeoutMs) throws ConnectionException {
        byte[] answer = printer.getConnection().sendAndWaitForResponse(
                ("! U1 MCR " + timeoutMs + " T1 T2 T3\r\n").getBytes(StandardCharsets.UTF_8), timeoutMs, 500);
        String[] tracks = new String[] {"", "", ""};
        for (String line : new String(answer, StandardCharsets.UTF_8).split("\r?\n")) {
            if (line.startsWith("T1:")) tracks[0] = line.substring(3);
            else if (line.startsWith("T2:")) tracks[1] = line.substring(3);
            else if (line.startsWith("T3:")) tracks[2] = line.substring(3);
        }
        return tracks;
    }
}
