/*
 * Updates each indexable entity's row by guid, with one provider update call per entity, and sums
 * the rows affected. The constructor keeps non-null entities and rejects any that is not an
 * IndexProvider. For each entity, run builds an IndexableSelection and the packed values, then
 * calls updateRows. It adds the returned count to updatedCount, which result() reports.
 */
package app.database.statement;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lt.telnolor.storage2.database.exceptions.QueryException;

import app.db.selection.IndexableSelection;
import app.database.ProviderClientHolder;
import app.database.StatementFactory;
import storage.query.api.IndexProvider;
import storage.query.api.Packer;
import storage.query.api.QueryAction;
import storage.query.api.QueryInfo;
import storage.query.api.ResultHolder;

/**
 * Class driving updating of DBIndexable entities.
 */
public class UpdateAllJob<T extends Packer<ContentValues>> implements
        QueryAction<ContentProviderClient, ProviderClientHolder>, ResultHolder<Integer> {

    final Class<T> modelClass;
    final List<Packer<ContentValues>> entities;

    /**
     * Reset at the start of each run. After a failure, it holds the sum from the entities updated
     * before that failure.
     */
    int updatedCount;

    @SafeVarargs
    public UpdateAllJob(Class<T> modelClass, Packer<ContentValues>... entities) {
        this(modelClass, Arrays.asList(entities));
    }

    private UpdateAllJob(Class<T> modelClass, List<Packer<ContentValues>> entities) {
        if (modelClass == null) {
            throw new IllegalArgumentException("Class must be provided to initialize job");
        }
        this.modelClass = modelClass;

        // A new list, so the job does not share the list that Arrays.asList builds over the
        // caller's array.
        this.entities = new ArrayList<>();

        for (Packer<ContentValues> entity : entities) {
            if (entity != null) {
                if (!(entity instanceof IndexProvider)) {
                    throw new IllegalArgumentException("Does not implement DBIndexable!");
                }
                this.entities.add(entity);
            }
        }

    }

    ContentValues packValues(Packer<ContentValues> instance) throws IllegalArgumentException {
        return StatementFactory.packValues(instance);
    }

    /**
     * Sends the values with getTableName as the where clause and getColumns as its arguments, for
     * example guid=? with {"a1"}.
     */
    int updateRows(ProviderClientHolder client, QueryInfo queryInfo, ContentValues values) throws RemoteException {
        return client.get().update(
                client.buildUri(modelClass),
                values,
                queryInfo.getTableName(),
                queryInfo.getColumns()
        );
    }

    @Override
    public void run(ProviderClientHolder client) throws QueryException {
        if (client == null) {
            throw new QueryException("client == null");
        }

        updatedCount = 0;
        // The updates are separate provider calls, so an exception on one entity stops the loop
        // but leaves earlier updates applied. For example, if the first two entities update 1 row
        // each and the third fails, updatedCount stays at 2.
        for (Packer<ContentValues> entity : entities) {
            IndexableSelection selection;
            try {
                selection = new IndexableSelection((IndexProvider) entity);
                ContentValues contentValues = packValues(entity);

                updatedCount += updateRows(client, selection, contentValues);
            } catch (RemoteException e) {
                // The RemoteException cause is not carried into the QueryException.
                throw new QueryException("Cannot access client!");

            } catch (IllegalArgumentException e) {
                throw new QueryException(e.getMessage());
            }
        }

    }

    @Override
    public Integer result() {
        return updatedCount;
    }
}
