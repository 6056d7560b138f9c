/*
 * Runs a provider query for a model class and turns the cursor into a result through a
 * CursorMapper. The constructor requires the class, the selection and the mapper. run checks that
 * the holder is a ProviderClientHolder and calls query. It passes the cursor to the mapper, stores
 * the output for result() and closes the cursor. ListQuery, SingleQuery and MapQuery differ only
 * in the mapper and result type they supply.
 */
package app.database.statement;

import android.database.Cursor;
import android.os.RemoteException;

import lt.telnolor.storage2.database.exceptions.QueryException;

import app.database.ProviderClientHolder;
import app.database.mapper.CursorMapper;
import storage.query.api.ClientHolder;
import storage.query.api.QueryInfo;

public class SelectionQuery<ModelType, ResultType> implements CursorJob {

    final Class modelClass;
    final QueryInfo selection;
    final CursorMapper converter;
    /**
     * Null until a run completes. It then holds whatever the mapper returned, cast unchecked to
     * ResultType.
     */
    ResultType result;

    protected SelectionQuery(Class<ModelType> modelClass,
                             QueryInfo selection,
                             CursorMapper converter) {
        if (modelClass == null) {
            throw new IllegalArgumentException("class == null");
        }

        if (selection == null) {
            throw new IllegalArgumentException("selection == null");
        }

        if (converter == null) {
            throw new IllegalArgumentException("converter == null");
        }

        this.modelClass = modelClass;
        this.selection = selection;
        this.converter = converter;
    }

    /**
     * The arguments line up with ContentProviderClient.query as projection, selection, selection
     * arguments and sort order. They come from getArguments, getTableName, getColumns and getSql,
     * in that order.
     */
    @Override
    public Cursor query(ProviderClientHolder client) throws RemoteException {
        return client.get().query(
                client.buildUri(modelClass),
                selection.getArguments(),
                selection.getTableName(),
                selection.getColumns(),
                selection.getSql()
        );
    }

    @Override
    public void run(ClientHolder client) throws QueryException {
        if (client == null) {
            throw new QueryException("client == null");
        }

        // A holder of any other type is rejected with IllegalArgumentException, not
        // QueryException.
        if (!(client instanceof ProviderClientHolder)) {
            throw new IllegalArgumentException("must be DBProviderClient");
        }

        ProviderClientHolder providerClient = (ProviderClientHolder) client;
        Cursor cursor = null;
        try {
            cursor = query(providerClient);
            // Generics are erased, so this cast checks nothing at runtime. A mapper output of the
            // wrong type fails only where the caller uses result().
            result = (ResultType) converter.read(cursor);
        } catch (RemoteException e) {
            throw new QueryException("Cannot access client!", e);
        } finally {
            // Runs on every path, including a mapper exception, so the cursor is closed whenever
            // query returned one.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @Override
    public ResultType result() {
        return result;
    }
}
