// Stand-in for com.zebra.sdk.device.FileUtil of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.device;

import com.zebra.sdk.comm.ConnectionException;

public interface FileUtil {
    /** Sends the bytes of a local file to the printer unchanged. */
    void sendFileContents(String filePath) throws ConnectionException;

    String[] retrieveFileNames() throws ConnectionException, ZebraIllegalArgumentException;

    String[] retrieveFileNames(String[] extensions) throws ConnectionException, ZebraIllegalArgumentException;
}
