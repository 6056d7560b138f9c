/*
 * A job whose run accepts any client, null included, and does nothing, and whose result is always
 * null. It fits wherever a QueryAction with a ResultHolder is required but no work is needed.
 */
package app.database.statement;

import android.content.ContentProviderClient;

import lt.telnolor.storage2.database.exceptions.QueryException;

import app.database.ProviderClientHolder;
import storage.query.api.QueryAction;
import storage.query.api.ResultHolder;

/**
 * Job that does nothing and has no result.
 */
public class NoOpJob implements QueryAction<ContentProviderClient, ProviderClientHolder>, ResultHolder<Object> {

    public NoOpJob() {
    }

    @Override
    public void run(ProviderClientHolder client) throws QueryException {

    }

    @Override
    public Object result() {
        return null;
    }
}
