package app.cache.db.handler;

import android.os.Bundle;

import app.cache.DbContext;

/**
 * A database operation that runs against a DbContext and returns its result as a Bundle.
 */
public interface Request2 {
    Bundle execute(DbContext context);
}
