/*
 * Printer connection contract whose actions return a connection so calls can chain, plus accessors
 * for its PrinterState and credentials.
 */
package app.printer.model;

import androidx.annotation.NonNull;

import app.printer.PrinterText;

public interface PrinterConnection {

	@NonNull
	PrinterConnection close();

	@NonNull
	PrinterConnection connect();

	@NonNull
	PrinterConnection write(final byte[] data);

	@NonNull
	PrinterConnection withSettings(@NonNull PrinterText strings);

	@NonNull
	PrinterState getState();

	@NonNull
	PrinterCredentials getSession();
}
