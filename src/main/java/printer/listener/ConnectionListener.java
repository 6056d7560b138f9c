/*
 * Callback for printer connection events: an error-carrying state change, reset, ready and closed.
 */
package printer.listener;

import androidx.annotation.NonNull;

import app.printer.model.PrinterError;

public interface ConnectionListener {

  void onStateChanged(@NonNull PrinterError error);

  void onReset();

  void onReady();

  void onClosed();
}
