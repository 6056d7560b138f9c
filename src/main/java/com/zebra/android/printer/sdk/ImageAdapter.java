/*
 * Carries out the older GraphicsUtil image calls on a newer-API printer. Each Bitmap is wrapped in
 * a ZebraImageAndroid before being passed on, and file paths are passed unchanged. Checked
 * exceptions from the newer API are rethrown as the older exception types, with only the localized
 * message carried over, so callers written against the older interface need no change.
 */
package com.zebra.android.printer.sdk;

import android.graphics.Bitmap;

import com.zebra.android.comm.ZebraPrinterConnectionException;
import com.zebra.android.printer.GraphicsUtil;
import com.zebra.android.printer.ZebraIllegalArgumentException;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.graphics.internal.ZebraImageAndroid;
import com.zebra.sdk.printer.ZebraPrinter;

import java.io.IOException;

public class ImageAdapter implements GraphicsUtil {

	private ZebraPrinter printer;
	
	public ImageAdapter(ZebraPrinter printer) {
		this.printer = printer;
	}
	
	@Override
	public void storeImage(String imageName, Bitmap image,
			int desiredWidth, int desiredHeight) throws ZebraPrinterConnectionException, ZebraIllegalArgumentException 
	{
		// Storing can fail in two ways, and each keeps its own kind. A connection failure becomes
		// the older connection exception, and a bad argument becomes the older illegal-argument
		// exception.
		try {
			printer.storeImage(imageName, new ZebraImageAndroid(image), desiredWidth, desiredHeight);
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
		} catch (com.zebra.sdk.device.ZebraIllegalArgumentException e) {
			throw new ZebraIllegalArgumentException(e.getLocalizedMessage());
		} 
	}

	@Override
	public void printImage(Bitmap imageData, int x, int y, int insideX,
			int insideY, boolean highResolution) throws ZebraPrinterConnectionException {
		try {
			// This bitmap overload declares only the connection exception, so only
			// ConnectionException is translated here.
			printer.printImage(new ZebraImageAndroid(imageData), x, y, insideX, insideY, highResolution);
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
		}
	}

	@Override
	public void printImage(String imageFilePath, int x, int y)
			throws ZebraPrinterConnectionException {
		try {
			// In both file-path overloads, an IOException from reading the file is reported as a
			// connection exception. A caller cannot tell a file problem from a link problem except
			// by its message.
			printer.printImage(imageFilePath, x, y);
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
		} catch (IOException e) {
			throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
		}
	}

	@Override
	public void printImage(String imageFilePath, int x, int y,
			int insideX, int insideY, boolean highResolution) throws ZebraPrinterConnectionException {
		try {
			printer.printImage(imageFilePath, x, y, insideX, insideY, highResolution);
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
		} catch (IOException e) {
			throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
		}		
	}

}
