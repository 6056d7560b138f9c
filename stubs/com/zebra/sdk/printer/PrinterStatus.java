// Stand-in for com.zebra.sdk.printer.PrinterStatus of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Printer state read from the ZPL host status (~HQES): the ERRORS line says whether it can print. */
public class PrinterStatus {
    private static final Pattern ERRORS = Pattern.compile("ERRORS:\\s+(\\d)\\s+([0-9A-Fa-f]{8})\\s+([0-9A-Fa-f]{8})");

    /**
     * Fewer fields than the SDK status, which also reports head temperature and buffer state.
     */
    public boolean isReadyToPrint;
    public boolean isPaperOut;
    public boolean isHeadOpen;
    public boolean isRibbonOut;
    public boolean isPaused;

    public PrinterStatus(Connection connection) throws ConnectionException {
        String answer = new String(connection.sendAndWaitForResponse("~HQES\r\n".getBytes(StandardCharsets.UTF_8), 5000, 500),
                StandardCharsets.UTF_8);
        Matcher matcher = ERRORS.matcher(answer);
        if (!matcher.find()) {
            throw new ConnectionException("Malformed status response");
        }
        long flags = Long.parseLong(matcher.group(3), 16);
        isPaperOut = (flags & 0x1) != 0;
        isRibbonOut = (flags & 0x2) != 0;
        isHeadOpen = (flags & 0x4) != 0;
        isPaused = (flags & 0x10) != 0;
        isReadyToPrint = "0".equals(matcher.group(1));
    }
}
