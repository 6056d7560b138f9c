/*
 * Inserts one packed entity as a row at the URI built for the model class. The constructor
 * requires a model class and a non-null entity. run packs the entity through StatementFactory and
 * passes the values to insertRow. Packing and provider errors become QueryException with the cause
 * kept, and result() returns the insertedId field.
 */
package app.database.statement;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import lt.telnolor.storage2.database.exceptions.QueryException;

import app.database.ProviderClientHolder;
import app.database.StatementFactory;
import storage.query.api.Packer;
import storage.query.api.QueryAction;
import storage.query.api.ResultHolder;

/**
 * Class driving insertion of IDBPackable.
 */
@Deprecated
public class InsertJob<T extends Packer<ContentValues>> implements QueryAction<ContentProviderClient, ProviderClientHolder>, ResultHolder<Long> {

    protected final Class<T> modelClass;
    protected final Packer<ContentValues> entity;

    Long insertedId;

    public InsertJob(Class<T> modelClass, Packer<ContentValues> entity) {
        if (modelClass == null) {
            throw new IllegalArgumentException("class == null");
        }

        if (entity == null) {
            throw new IllegalArgumentException("entity == null");
        }

        this.entity = entity;
        this.modelClass = modelClass;

    }

    ContentValues packValues(Packer<ContentValues> instance) throws IllegalArgumentException {
        return StatementFactory.packValues(instance);
    }

    @Override
    public void run(ProviderClientHolder client) throws QueryException {
        if (client != null) {
            try {
                // Arguments are evaluated left to right, so packing happens before the URI is
                // built. An entity that cannot be packed fails without reaching the provider.
                insertRow(client, StatementFactory.packValues(this.entity), client.buildUri(this.modelClass));
            } catch (IllegalArgumentException e) {
                throw new QueryException(e.getMessage(), e);
            } catch (RemoteException e) {
                throw new QueryException(e.getMessage(), e);
            }
        } else {
            throw new QueryException("client == null");
        }
    }

    /**
     * Calls insert on the client held by the holder; a RemoteException passes up to run.
     */
    void insertRow(ProviderClientHolder client, ContentValues contentValues, Uri uri) throws RemoteException {
        client.get().insert(uri, contentValues);
    }

    @Override
    public Long result() {
        return insertedId;
    }
}
