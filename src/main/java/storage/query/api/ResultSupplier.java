package storage.query.api;

import androidx.annotation.Nullable;

/**
 * Supplies the final query result, which may be null.
 */
public interface ResultSupplier<T> {
    /**
     * Get absolute/final query result
     *
     * @return last result
     */
    @Nullable
    T result();
}
