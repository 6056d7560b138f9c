/*
 * Turns a set of packable entities into one batch of content-provider updates, each matching a row
 * by its guid column. The constructor copies the input, drops nulls and rejects any entity that is
 * not an IndexProvider, so every stored entity can supply a guid later. run builds one update
 * operation per entity through buildUpdateOperation and hands the whole list to applyBatch in a
 * single call.
 */
package app.database.statement;

import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import lt.telnolor.storage2.database.exceptions.QueryException;

import app.database.ProviderClientHolder;
import app.database.StatementFactory;
import app.logging.Logger;
import storage.query.api.IndexProvider;
import storage.query.api.Packer;
import storage.query.api.QueryAction;

/**
 * Class driving updating of DBIndexable entities.
 */
public class BatchUpdateJob implements QueryAction<ContentProviderClient, ProviderClientHolder> {

    /**
     * Holds only non-null IndexProvider entities, in input order; the cast in buildUpdateOperation
     * relies on this.
     */
    final List<Packer<ContentValues>> entities;
    final Class modelClass;
    final Logger logger;

    public BatchUpdateJob(Logger logger, Class modelClass, Packer<ContentValues>... entities) {
        this(logger, modelClass, Arrays.asList(entities));
    }

    public BatchUpdateJob(Logger logger, Class modelClass, Collection<Packer<ContentValues>> entities) {
        if (modelClass == null) {
            throw new IllegalArgumentException("Class must be provided to initialize job");
        }

        if (entities == null) {
            throw new IllegalArgumentException("IDBPackable<ContentValues> must be provided to initialize job");
        }

        // The input is copied into a new list, so later changes to the caller's collection do not
        // alter the job. A null element is skipped, while a non-indexable one aborts construction.
        this.entities = new ArrayList<Packer<ContentValues>>();
        for (Packer<ContentValues> entity : entities) {
            if (entity != null) {
                if (entity instanceof IndexProvider) {
                    this.entities.add(entity);
                } else {
                    throw new IllegalArgumentException("DBIndexable must be implemented to update entity: Class that not implements DBIndexable is " + entity.getClass());
                }
            }
        }

        this.modelClass = modelClass;
        this.logger = logger;
    }

    ContentValues packValues(Packer<ContentValues> pack) throws IllegalArgumentException {
        return StatementFactory.packValues(pack);
    }

    /**
     * Builds one update keyed on the entity's index. For an index of "a1", the operation updates
     * rows where guid=? with the argument "a1" and sets the packed values. A packing failure is
     * reported as a QueryException.
     */
    ContentProviderOperation buildUpdateOperation(ProviderClientHolder client, Packer<ContentValues> entity) throws QueryException {
        ContentValues values;

        if (entity == null) {
            throw new QueryException("entity == null");
        }

        if (client == null) {
            throw new QueryException("client == null");
        }

        try {
            values = packValues(entity);
        } catch (IllegalArgumentException e) {
            throw new QueryException("can not pack entity with no content values");
        }

        ContentProviderOperation.Builder builder =
                ContentProviderOperation.newUpdate(client.buildUri(modelClass))
                        .withSelection(String.format(Locale.US, "%s=?", "guid"), new String[]{((IndexProvider<String>) entity).index()});

        builder.withValues(values);

        return builder.build();
    }

    @Override
    public void run(ProviderClientHolder client) throws QueryException {
        if (client == null) {
            throw new QueryException("client must be provided");
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        // An entity whose operation cannot be built is printed and left out. The remaining
        // operations still go into the batch, which may end up empty.
        for (Packer<ContentValues> entity : entities) {
            try {
                operations.add(buildUpdateOperation(client, entity));
            } catch (QueryException e) {
                e.printStackTrace();
            }
        }

        try {
            // All collected operations go to the provider in one applyBatch call. Either provider
            // failure is reported as a single QueryException, and its cause is not kept.
            client.get().applyBatch(operations);
        } catch (RemoteException | OperationApplicationException e) {
            throw new QueryException("cannot access ContentProviderClient");
        }
    }
}
