package lt.telnolor.sync_abs.core.events;

/**
 * Listeners of an event hub.
 */
public interface DataChangeListener {

  /**
   * Receives the hub's log lines.
   */
  interface LogSink {
    void log(String message);
  }
}
