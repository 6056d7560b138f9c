/*
 * Deletes the provider rows whose guid equals the given IndexProvider's index, and keeps the
 * number removed. run wraps the indexable in an IndexableSelection and passes its where clause and
 * argument to deleteRows. It stores the returned count, which result() reports.
 */
package app.database.statement;

import android.content.ContentProviderClient;
import android.os.RemoteException;

import lt.telnolor.storage2.database.exceptions.QueryException;

import app.database.ProviderClientHolder;
import app.db.selection.IndexableSelection;
import storage.query.api.IndexProvider;
import storage.query.api.QueryAction;
import storage.query.api.QueryInfo;
import storage.query.api.ResultHolder;

/**
 * Class driving deletion of DBIndexable entities.
 */
public class DeleteIndexableJob implements QueryAction<ContentProviderClient, ProviderClientHolder>, ResultHolder<Integer> {

    final Class modelClass;
    final IndexProvider indexable;

    /**
     * Stays 0 until a run succeeds; a failed run leaves the previous value in place.
     */
    int deletedCount = 0;

    public DeleteIndexableJob(Class modelClass, IndexProvider indexable) {
        if (modelClass == null) {
            throw new IllegalArgumentException("class == null");
        }

        if (indexable == null) {
            throw new IllegalArgumentException("indexable == null");
        }

        this.indexable = indexable;
        this.modelClass = modelClass;
    }

    /**
     * Passes getTableName as the where clause and getColumns as its arguments. With an
     * IndexableSelection over index "a1", this deletes where guid=? with {"a1"}.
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
            // The selection is built here rather than in the constructor. A null index is
            // therefore caught only when the job runs, and it reaches the caller as a
            // QueryException.
            deletedCount = deleteRows(client, new IndexableSelection(indexable));
        } catch (RemoteException e) {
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
