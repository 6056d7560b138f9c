/*
 * Supplies an index value of type T, which may be null.
 */
package storage.query.api;

import androidx.annotation.Nullable;

public interface IndexProvider<T> {
    @Nullable
    T index();
}
