/*
 * Fans each connection event out to every registered listener by calling the matching callback.
 * Listeners are held in a HashSet, so adding the same one twice registers it once, and the call
 * order is unspecified.
 */
package printer.listener;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

import app.printer.model.PrinterError;

public class ConnectionListeners {

  @NonNull
  private final Set<ConnectionListener> listeners = new HashSet<>();


  public void addListener(@NonNull ConnectionListener connectionListener) {
    listeners.add(connectionListener);
  }

  public void notifyStateChanged(@NonNull PrinterError error) {
    // A callback must not add or remove listeners, because changing the HashSet during this loop
    // makes its iterator throw ConcurrentModificationException.
    for (ConnectionListener listener : listeners) {
      listener.onStateChanged(error);
    }
  }

  public void notifyReset() {
    for (ConnectionListener listener : listeners) {
      listener.onReset();
    }
  }

  public void notifyReady() {
    for (ConnectionListener listener : listeners) {
      listener.onReady();
    }
  }

  public void notifyClosed() {
    for (ConnectionListener listener : listeners) {
      listener.onClosed();
    }
  }

  public void removeListener(@NonNull ConnectionListener connectionListener) {
    listeners.remove(connectionListener);
  }


}
