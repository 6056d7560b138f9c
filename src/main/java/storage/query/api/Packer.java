package storage.query.api;

import androidx.annotation.Nullable;

/**
 * A Packable that produces a PackT value, which may be null.
 */
public interface Packer<PackT> extends Packable {
    /**
     * Packs into PackT or throws
     *
     * @return obj
     */
    @Nullable
    PackT pack() throws IllegalArgumentException;
}
