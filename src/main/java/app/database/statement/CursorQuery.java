/*
 * Runs one read against a content provider and keeps the mapped result. run checks the client,
 * calls query to get a cursor for the stored URI and query info, and hands the cursor to the
 * mapper. It closes the cursor in a finally block. result returns whatever the last successful run
 * stored, so it is null until a run has completed.
 */
package app.database.statement;

import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import app.database.ProviderClientHolder;
import app.database.mapper.CursorMapper;
import storage.query.api.QueryInfo;
import lt.telnolor.storage2.database.exceptions.QueryException;

public class CursorQuery<ResultType> implements CursorJob<ResultType> {
    private final QueryInfo selection;
    private final CursorMapper converter;
    private final Uri uri;
    private ResultType cachedResult;

    public CursorQuery(Uri uri, QueryInfo query, CursorMapper<ResultType> converter) {
        if (uri == null) {
            throw new IllegalArgumentException("uri == null");
        }
        if (query == null) {
            throw new IllegalArgumentException("selection == null");
        }
        if (converter == null) {
            throw new IllegalArgumentException("converter == null");
        }
        this.selection = query;
        this.converter = converter;
        this.uri = uri;
    }

    @Override
    public Cursor query(final ProviderClientHolder client) throws RemoteException {
        // Passes the query info's arguments, table name, columns and SQL to the client in that
        // order; the cursor that comes back goes to the mapper without any null check.
        return client.get().query(uri, selection.getArguments(), selection.getTableName(), selection.getColumns(), selection.getSql());
    }


    @Override
    public void run(final ProviderClientHolder client) throws QueryException {
        if (client == null) {
            throw new QueryException("client == null");
        }
        Cursor cursor = null;
        try {
            cursor = query(client);
            // The cast is unchecked because the mapper field is raw; the constructor only accepts
            // a mapper for the same result type.
            cachedResult = (ResultType) converter.read(cursor);
        } catch (RemoteException re) {
            // Only RemoteException is wrapped. Exceptions from the mapper propagate unchanged, and
            // cachedResult then keeps its previous value.
            throw new QueryException("Cannot access client!", re);
        } finally {
            // Runs on success and on failure; the isClosed check skips a cursor the mapper already
            // closed.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @Override
    public ResultType result() {
        return this.cachedResult;
    }
}
