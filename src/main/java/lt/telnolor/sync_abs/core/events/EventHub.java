package lt.telnolor.sync_abs.core.events;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * One channel per registered key. A sticky key gets a channel that replays its last value to new
 * subscribers; the others only deliver values posted after subscribing.
 */
public class EventHub {

  private final ConcurrentMap<EventKey<?>, Subject<Object>> channels = new ConcurrentHashMap<>();
  private final DataChangeListener.LogSink logSink;

  public EventHub(DataChangeListener.LogSink logSink) {
    this.logSink = logSink;
  }

  /**
   * Creates the key's channel unless it exists, and returns its stream.
   */
  @SuppressWarnings("unchecked")
  public <T> Observable<T> register(EventKey<T> key) {
    return (Observable<T>) channel(key);
  }

  public <T> void post(EventKey<T> key, T value) {
    if (value == null) {
      log("Dropped null value posted to " + key);
      return;
    }
    log("Post " + key + ": " + value);
    channel(key).onNext(value);
  }

  public <T> void subscribe(EventKey<T> key, Observer<T> observer) {
    log("Subscribe " + key + ": " + observer);
    register(key).subscribe(observer);
  }

  private Subject<Object> channel(EventKey<?> key) {
    if (key == null) {
      throw new IllegalArgumentException("key == null");
    }
    Subject<Object> channel = channels.get(key);
    if (channel == null) {
      Subject<Object> created = key.isSticky()
          ? BehaviorSubject.create().toSerialized()
          : PublishSubject.create().toSerialized();
      channel = channels.putIfAbsent(key, created);
      if (channel == null) {
        channel = created;
        log("Registered " + key);
      }
    }
    return channel;
  }

  private void log(String message) {
    if (logSink != null) logSink.log(message);
  }
}
