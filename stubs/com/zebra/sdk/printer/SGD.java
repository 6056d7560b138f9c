// Stand-in for com.zebra.sdk.printer.SGD of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.nio.charset.StandardCharsets;

/** Set-Get-Do commands: printer variables read and written with "! U1" lines. */
public final class SGD {
    private SGD() {
    }

    public static void SET(String setting, String value, Connection connection) throws ConnectionException {
        connection.write(("! U1 setvar \"" + setting + "\" \"" + value + "\"\r\n").getBytes(StandardCharsets.UTF_8));
    }

    /** Returns the value without its quotes. */
    public static String GET(String setting, Connection connection) throws ConnectionException {
        byte[] answer = connection.sendAndWaitForResponse(
                ("! U1 getvar \"" + setting + "\"\r\n").getBytes(StandardCharsets.UTF_8), 5000, 500);
        return new String(answer, StandardCharsets.UTF_8).trim().replace("\"", "");
    }
}
