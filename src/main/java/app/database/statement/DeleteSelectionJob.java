/*
 * Deletes the provider rows matched by a caller-supplied QueryInfo, and keeps the number removed.
 * The constructor requires both the model class, which selects the URI, and the selection. run
 * hands them to deleteRows and stores the count that result() returns.
 */
package app.database.statement;

import android.content.ContentProviderClient;
import android.os.RemoteException;

import lt.telnolor.storage2.database.exceptions.QueryException;

import app.database.ProviderClientHolder;
import storage.query.api.QueryAction;
import storage.query.api.QueryInfo;
import storage.query.api.ResultHolder;

public class DeleteSelectionJob implements QueryAction<ContentProviderClient, ProviderClientHolder>, ResultHolder<Integer> {

    final Class modelClass;
    final QueryInfo selection;

    /**
     * Stays 0 until a run succeeds; a failed run leaves it unchanged.
     */
    int deletedCount = 0;

    public DeleteSelectionJob(Class modelClass, QueryInfo selection) {
        if (modelClass == null) {
            throw new IllegalArgumentException("class == null");
        }

        if (selection == null) {
            throw new IllegalArgumentException("selection == null");
        }

        this.selection = selection;
        this.modelClass = modelClass;
    }

    /**
     * getTableName is sent as the where clause and getColumns as its arguments. This matches the
     * way the selection classes in this package fill those two getters.
     */
    int deleteRows(ProviderClientHolder client, QueryInfo queryInfo) throws RemoteException {
        return client.get().delete(
                client.buildUri(modelClass),
                queryInfo.getTableName(),
                queryInfo.getColumns()
        );
    }

    @Override
    public void run(ProviderClientHolder client) throws QueryException {
        if (client == null) {
            throw new QueryException("Cannot function without a client!");
        }

        try {
            deletedCount = deleteRows(client, selection);
        } catch (RemoteException e) {
            // A provider failure loses its cause here, and an IllegalArgumentException keeps only
            // its message.
            throw new QueryException("Cannot access client!");
        } catch (IllegalArgumentException e) {
            throw new QueryException(e.getMessage());
        }
    }

    @Override
    public Integer result() {
        return deletedCount;
    }
}
