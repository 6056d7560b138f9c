// Stand-in for com.zebra.android.printer.GraphicsUtil, the legacy API of the Zebra SDK (not served by any registry).
package com.zebra.android.printer;

import android.graphics.Bitmap;

import com.zebra.android.comm.ZebraPrinterConnectionException;

public interface GraphicsUtil {
    void storeImage(String imageName, Bitmap image, int desiredWidth, int desiredHeight)
            throws ZebraPrinterConnectionException, ZebraIllegalArgumentException;

    void printImage(Bitmap image, int x, int y, int width, int height, boolean highResolution)
            throws ZebraPrinterConnectionException;

    void printImage(String imageFilePath, int x, int y) throws ZebraPrinterConnectionException;

    void printImage(String imageFilePath, int x, int y, int width, int height, boolean highResolution)
            throws ZebraPrinterConnectionException;
}
