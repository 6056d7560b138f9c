// Stand-in for com.zebra.sdk.comm.BluetoothConnection of the Zebra Link-OS SDK (not served by any
// registry). There is no Bluetooth socket: each MAC address gets an in-memory printer that records
// every byte it is sent, keeps the "! U1 setvar" variables and answers "getvar" and "~HQES" queries.
package com.zebra.sdk.comm;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BluetoothConnection implements Connection {
    private static final Pattern SETVAR = Pattern.compile("! U1 setvar \"([^\"]*)\" \"([^\"]*)\"");
    private static final Pattern GETVAR = Pattern.compile("! U1 getvar \"([^\"]*)\"");
    private static final Map<String, Printer> PRINTERS = new HashMap<>();

    private final String macAddress;
    private boolean connected;

    public BluetoothConnection(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMACAddress() {
        return macAddress;
    }

    @Override
    public void open() throws ConnectionException {
        if (macAddress == null || macAddress.isEmpty()) {
            throw new ConnectionException("Could not connect to device: no address");
        }
        connected = true;
    }

    @Override
    public void close() throws ConnectionException {
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        printer().receive(checkOpen(data));
    }

    @Override
    public byte[] sendAndWaitForResponse(byte[] data, int initialResponseTimeout, int responseCompletionTimeout)
            throws ConnectionException {
        return printer().answer(new String(checkOpen(data), StandardCharsets.UTF_8))
                .getBytes(StandardCharsets.UTF_8);
    }

    private byte[] checkOpen(byte[] data) throws ConnectionException {
        if (!connected) {
            throw new ConnectionException("The connection is not open");
        }
        return data;
    }

    private Printer printer() {
        return printerAt(macAddress);
    }

    private static synchronized Printer printerAt(String macAddress) {
        Printer printer = PRINTERS.get(macAddress);
        if (printer == null) {
            printer = new Printer();
            PRINTERS.put(macAddress, printer);
        }
        return printer;
    }

    /** Stand-in only: everything the printer at this address has been sent, as text. */
    public static String getReceivedData(String macAddress) {
        return printerAt(macAddress).received();
    }

    /** Stand-in only: sets the error flags the printer reports in its ~HQES status (0 = ready). */
    public static void setErrorFlags(String macAddress, int errorFlags) {
        printerAt(macAddress).errorFlags = errorFlags;
    }

    /** Stand-in only: forgets every simulated printer. */
    public static synchronized void resetPrinters() {
        PRINTERS.clear();
    }

    private static final class Printer {
        private final ByteArrayOutputStream received = new ByteArrayOutputStream();
        private final Map<String, String> variables = new HashMap<>();
        private int errorFlags;

        Printer() {
            variables.put("device.languages", "zpl");
        }

        synchronized void receive(byte[] data) {
            received.write(data, 0, data.length);
            Matcher setvar = SETVAR.matcher(new String(data, StandardCharsets.UTF_8));
            while (setvar.find()) {
                variables.put(setvar.group(1), setvar.group(2));
            }
        }

        synchronized String answer(String query) {
            Matcher getvar = GETVAR.matcher(query);
            if (getvar.find()) {
                String value = variables.get(getvar.group(1));
                return "\"" + (value != null ? value : "?") + "\"";
            }
            if (query.contains("~HQES")) {
                return String.format("\u0002\r\n  PRINTER STATUS\r\n   ERRORS:         %d 00000000 %08X\r\n"
                                + "   WARNINGS:       0 00000000 00000000\r\n\u0003",
                        errorFlags == 0 ? 0 : 1, errorFlags);
            }
            receive(query.getBytes(StandardCharsets.UTF_8));
            return "";
        }

        synchronized String received() {
            return new String(received.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
