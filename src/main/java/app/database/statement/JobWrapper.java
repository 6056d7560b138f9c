/*
 * Base class for jobs that wrap another QueryAction: the constructor rejects a null job, and run
 * forwards the client to it.
 */
package app.database.statement;

import android.content.ContentProviderClient;

import lt.telnolor.storage2.database.exceptions.QueryException;

import app.database.ProviderClientHolder;
import storage.query.api.QueryAction;

/**
 * Action executor is intended to be wrapper around database action executor
 */
public abstract class JobWrapper implements QueryAction<ContentProviderClient, ProviderClientHolder> {

    protected QueryAction<ContentProviderClient, ProviderClientHolder> job;

    public JobWrapper(QueryAction<ContentProviderClient, ProviderClientHolder> job) {
        if (job == null) {
            throw new IllegalArgumentException("job == null");
        }

        this.job = job;
    }

    @Override
    public void run(ProviderClientHolder client) throws QueryException {
        // A null client is ignored rather than reported: the wrapped job is not run and no
        // exception is thrown.
        if (client != null) {
            job.run(client);
        }
    }

}
