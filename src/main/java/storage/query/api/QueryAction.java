package storage.query.api;

import androidx.annotation.NonNull;

import lt.telnolor.storage2.database.exceptions.QueryException;

/**
 * Runs query
 */
public interface QueryAction<Client, ClientWrapper extends ClientHolder<Client>> {
    /**
     * Runs a query
     *
     * @param client client to run with
     * @throws QueryException exception
     */
    void run(@NonNull ClientWrapper client) throws QueryException;
}
