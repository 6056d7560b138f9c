/*
 * A query job contract: a QueryAction that also holds a result and can open a Cursor on the
 * provider through query. SelectionQuery implements query and consumes the cursor in run.
 */
package app.database.statement;

import android.content.ContentProviderClient;
import android.database.Cursor;
import android.os.RemoteException;

import app.database.ProviderClientHolder;
import storage.query.api.QueryAction;
import storage.query.api.ResultHolder;

public interface CursorJob<ResultType> extends QueryAction<ContentProviderClient, ProviderClientHolder>,
        ResultHolder<ResultType> {

    Cursor query(ProviderClientHolder client) throws RemoteException;
}
