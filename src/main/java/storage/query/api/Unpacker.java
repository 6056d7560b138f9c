package storage.query.api;

import androidx.annotation.NonNull;

import lt.telnolor.storage2.database.exceptions.QueryException;

/**
 * Writes to OutputType
 */
public interface Unpacker<OutputType> extends Packable {
    /**
     * Unpacks to OutputType
     *
     * @param output where to unpack
     */
    void unpack(@NonNull OutputType output) throws QueryException, IllegalArgumentException;
}
