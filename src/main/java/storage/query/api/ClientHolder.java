package storage.query.api;

import androidx.annotation.Nullable;

/**
 * Holds a client and is passed around in its place.
 */
public interface ClientHolder<T> extends Lifecycle2 {
  /**
   * Is ready to execute queries?
   * @return true/false
   */
  boolean isReady();


  /**
   * Inner client
   * @return client
   */
  @Nullable
  T get();
}
