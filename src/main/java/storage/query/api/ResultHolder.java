/*
 * Exposes a result of type T, which may be null.
 */
package storage.query.api;

import androidx.annotation.Nullable;

public interface ResultHolder<T> {
  @Nullable
  T result();
}
