package app.cache.db.handler;

import android.os.Bundle;

/**
 * Receives actions routed through the content provider call. Implementations here return null for
 * actions they do not handle.
 */
public interface ProviderCallHandler {

    /**
     * @param action action to executed
     * @param arg    optional argument for action
     * @param data   data for action
     * @return executed data
     */
    Bundle execute(String action, String arg, Bundle data);

}
