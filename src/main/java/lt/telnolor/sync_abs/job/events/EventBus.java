package lt.telnolor.sync_abs.job.events;

import io.reactivex.Observable;
import io.reactivex.Observer;

import lt.telnolor.sync_abs.core.events.EventKey;

/**
 * Event bus of the sync layer: a value posted under a key is delivered to every subscriber of
 * that key. Sticky keys also give their last value to later subscribers.
 */
public interface EventBus {

  /**
   * Stream of the values posted under the key.
   */
  <T> Observable<T> observe(EventKey<T> event);

  <T> void post(EventKey<T> event, T value);

  <T> void subscribe(EventKey<T> event, Observer<T> observer);
}
