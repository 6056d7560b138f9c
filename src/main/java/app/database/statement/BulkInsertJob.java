/*
 * Inserts many packed entities into the provider table for one model class with a single
 * bulkInsert call. The constructor keeps the non-null entries of the varargs array. run packs them
 * all through packAll and sends the resulting array to the URI built for the model class. It then
 * logs each entity at debug level, packing its values a second time.
 */
package app.database.statement;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.storage2.database.exceptions.QueryException;

import app.database.ProviderClientHolder;
import app.database.StatementFactory;
import app.logging.Logger;
import storage.query.api.Packer;
import storage.query.api.QueryAction;

public class BulkInsertJob implements QueryAction<ContentProviderClient, ProviderClientHolder> {

    private static final String TAG = "h";
    final List<Packer<ContentValues>> entities;
    final Class modelClass;
    private final Logger logger;

    public BulkInsertJob(Logger logger,
                         Class modelClass,
                         Packer<ContentValues>... instanceArray) {
        if (modelClass == null) {
            throw new IllegalArgumentException("Cannot create job without a class!");
        }

        if (instanceArray == null) {
            throw new IllegalArgumentException("Cannot create job without an instance!");
        }

        // Null entries are dropped here, so packAll and the logging loop never see null.
        entities = new ArrayList<Packer<ContentValues>>();
        for (Packer<ContentValues> entity : instanceArray) {
            if (entity != null) {
                entities.add(entity);
            }
        }

        this.modelClass = modelClass;
        this.logger = logger;
    }

    /**
     * Packs each entity in order. One whose packing throws IllegalArgumentException is logged and
     * left out, so the returned array can be shorter than the input, or empty.
     */
    ContentValues[] packAll(List<Packer<ContentValues>> instance) {
        List<ContentValues> valuesArray = new ArrayList<ContentValues>();

        for (Packer<ContentValues> i : instance) {
            try {
                valuesArray.add(packValues(i));
            } catch (IllegalArgumentException e) {
                logger.errorWithThrowable(TAG, "Error getting content values! ", e);
            }
        }

        return valuesArray.toArray(new ContentValues[valuesArray.size()]);
    }

    ContentValues packValues(Packer<ContentValues> instance) throws IllegalArgumentException {
        return StatementFactory.packValues(instance);
    }

    @Override
    public void run(ProviderClientHolder client) throws QueryException {
        if (client != null) {
            try {
                bulkInsertRows(client, packAll(entities), client.buildUri(modelClass));
                // This loop runs only after bulkInsertRows returns, and it packs every entity a
                // second time. An IllegalArgumentException here becomes a QueryException even
                // though the insert has already been sent.
                for (Packer entity : entities) {
                    logger.debug(TAG, new StringBuilder("Inserting ").append(entity.getClass().getSimpleName()).append("(").append(packValues(entity)).append(")").toString());
                }
            } catch (IllegalArgumentException e) {
                throw new QueryException(e.getMessage(), e);
            } catch (RemoteException e) {
                throw new QueryException(e.getMessage(), e);
            }
        } else {
            throw new QueryException("Cannot function without a client!");
        }
    }

    /**
     * Calls bulkInsert on the client held by the holder. The row count that bulkInsert returns is
     * not kept, and a RemoteException passes up to run.
     */
    void bulkInsertRows(ProviderClientHolder client, ContentValues[] valuesArray, Uri providerUri) throws RemoteException {
        client.get().bulkInsert(providerUri, valuesArray);
    }
}
