/*
 * States reported by PrinterConnection.getState for a printer connection.
 */
package app.printer.model;

public enum PrinterState {

	UNKNOWN,
	INITIAL,
	READY,
	ERROR,
	CLOSED,

}
