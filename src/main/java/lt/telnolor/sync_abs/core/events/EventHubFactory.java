package lt.telnolor.sync_abs.core.events;

/**
 * Creates event hubs that log through the given sink.
 */
public final class EventHubFactory {

  private EventHubFactory() {
  }

  public static EventHub create(DataChangeListener.LogSink logSink) {
    return new EventHub(logSink);
  }
}
