/*
 * Updates rows for one entity, selecting them with a caller-supplied QueryInfo rather than the
 * entity's index. The constructor requires a model class and an entity that is an IndexProvider.
 * run packs the entity, hands the values and selection to updateRows, and stores the affected row
 * count for getUpdatedCount.
 */
package app.database.statement;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.os.RemoteException;

import lt.telnolor.storage2.database.exceptions.QueryException;

import app.database.ProviderClientHolder;
import app.database.StatementFactory;
import storage.query.api.IndexProvider;
import storage.query.api.Packer;
import storage.query.api.QueryAction;
import storage.query.api.QueryInfo;

/**
 * Class driving updating of DBIndexable entities.
 */
public class UpdateJob<T extends Packer<ContentValues>> implements QueryAction<ContentProviderClient, ProviderClientHolder> {

    final Class<T> modelClass;
    final Packer<ContentValues> entity;
    /**
     * Supplies the where clause and its arguments; the entity's own index plays no part in which
     * rows match.
     */
    final QueryInfo selection;

    /**
     * Stays 0 until a run succeeds; a failed run leaves the previous value.
     */
    int updatedCount;

    public UpdateJob(Class<T> modelClass, Packer<ContentValues> entity, QueryInfo selection) {
        if (modelClass == null) {
            throw new IllegalArgumentException("Class must be provided to initialize job");
        }
        this.modelClass = modelClass;

        // A null entity also fails this instanceof test, so it is rejected with the same message.
        if (!(entity instanceof IndexProvider)) {
            throw new IllegalArgumentException("Does not implement Indexable!");
        }
        this.entity = entity;

        this.selection = selection;
    }

    ContentValues packValues(Packer<ContentValues> instance) throws IllegalArgumentException {
        return StatementFactory.packValues(instance);
    }

    /**
     * getTableName becomes the where clause and getColumns its arguments.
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

        // Packing comes first, so an entity that cannot be packed fails before the provider is
        // called. That failure is reported as a QueryException carrying only the message.
        try {
            ContentValues contentValues = packValues(entity);

            updatedCount = updateRows(client, this.selection, contentValues);
        } catch (RemoteException e) {
            throw new QueryException("Cannot access client!");

        } catch (IllegalArgumentException e) {
            throw new QueryException(e.getMessage());
        }
    }

    public int getUpdatedCount() {
        return updatedCount;
    }
}
