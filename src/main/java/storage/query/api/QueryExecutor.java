/*
 * Runs query actions on a client holder. execute may throw the declared failures, while
 * executeSafely declares no checked exception.
 */
package storage.query.api;

import androidx.annotation.Nullable;

import lt.telnolor.storage2.database.exceptions.QueryException;

public interface QueryExecutor<Client, ClientWrapper extends ClientHolder<Client>> {
    void executeSafely(@Nullable QueryAction<Client, ClientWrapper> action);

    void execute(@Nullable QueryAction<Client, ClientWrapper> action)
            throws UnsupportedOperationException, IllegalArgumentException, QueryException;
}
