/*
 * Callback invoked with the printer type that a print event concerns.
 */
package lt.telnolor.tasker.core.utils.printer;

import app.printer.PrinterType;

public interface PrintEventListener {
    void onEvent(PrinterType printer);
}
