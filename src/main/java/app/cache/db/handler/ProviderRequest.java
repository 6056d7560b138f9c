/*
 * Declares one method, so it can be written as a lambda that takes the holder and returns a
 * Bundle.
 */
package app.cache.db.handler;

import android.os.Bundle;

import app.database.ProviderClientHolder;

/**
 * A database operation that runs against a ProviderClientHolder and returns its result as a Bundle.
 */
public interface ProviderRequest {
    Bundle execute(ProviderClientHolder context);
}
