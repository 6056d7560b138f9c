/*
 * Classifies printer failures for display: fromThrowable maps an exception from the connect or
 * print path to one constant, and toMessage turns a constant into user-facing text from
 * PrinterStrings. Unrecognised exceptions become UNDEFINED, which toMessage answers with the
 * unknown-error message.
 */
package app.printer.model;

import androidx.annotation.NonNull;

import com.zebra.sdk.comm.ConnectionException;

import lt.telnolor.printer.common.exceptions.PrinterException;

import app.printer.PrinterStrings;

public enum PrinterError {

	UNDEFINED,
	NO_BLUETOOTH,
	MISSING_CREDENTIALS,
	ERROR_OPEN_CONNECTION,
	ERROR_CONNECTED_PRINTER_NOT_READY,
	ERROR_CLOSE_CONNECTION,
	ERROR_PRINTING,
	FAILURE_CONNECTING,
	NO_PRINT_RECEIPT,
	ERROR_SETUP,
	;

	/**
	 * NO_BLUETOOTH also writes a debug log line through Timber before its message is returned.
	 */
	@NonNull
	public static String toMessage(@NonNull final PrinterStrings strings, @NonNull final PrinterError error) {
		// Every constant except UNDEFINED has its own case; UNDEFINED falls to the default.
		switch (error) {
			case NO_BLUETOOTH: {
				timber.log.Timber.d("NO BLUETOOTH");
				return strings.getNoBluetoothMessage();
			}
			case MISSING_CREDENTIALS: {
				return strings.getNoPrinterCredentialsMessage();
			}
			case ERROR_OPEN_CONNECTION: {
				return strings.getOpenConnectionErrorMessage();
			}
			case ERROR_CONNECTED_PRINTER_NOT_READY: {
				return strings.getPrinterNotReadyMessage();
			}
			case ERROR_CLOSE_CONNECTION: {
				return strings.getCloseConnectionErrorMessage();
			}
			case ERROR_PRINTING: {
				return strings.getPrintErrorMessage();
			}
			case ERROR_SETUP: {
				return strings.getSetupErrorMessage();
			}
			case FAILURE_CONNECTING: {
				return strings.getConnectingMessage();
			}
			case NO_PRINT_RECEIPT: {
				return strings.getPrintRejectedMessage();
			}
			default: {
				return strings.getUnknownErrorMessage();
			}
		}
	}

	/**
	 * Checks run top to bottom and the first instanceof match wins, so a
	 * PrinterException.SetupError yields ERROR_SETUP; the SDK's ConnectionException is tested only
	 * after every PrinterException type.
	 */
	public static PrinterError fromThrowable(@NonNull final Throwable error) {
		if (error instanceof PrinterException.ConnPreconditionsNoBluetooth) {
			timber.log.Timber.d("INSTANCE NO BLUETOOTH");
			return NO_BLUETOOTH;
		} else if (error instanceof PrinterException.ConnPreconditionsMissingCredentials) {
			return MISSING_CREDENTIALS;
		} else if (error instanceof PrinterException.OpeningError) {
			return ERROR_OPEN_CONNECTION;
		} else if (error instanceof PrinterException.PrinterStatusNotReady) {
			return ERROR_CONNECTED_PRINTER_NOT_READY;
		} else if (error instanceof PrinterException.CloseError) {
			return ERROR_CLOSE_CONNECTION;
		} else if (error instanceof PrinterException.PrintingError) {
			return ERROR_PRINTING;
		} else if (error instanceof PrinterException.SetupError) {
			return ERROR_SETUP;
		} else if (error instanceof ConnectionException) {
			return FAILURE_CONNECTING;
		} else {
			// Any other throwable, such as a plain RuntimeException, maps here.
			return UNDEFINED;
		}
	}
}
