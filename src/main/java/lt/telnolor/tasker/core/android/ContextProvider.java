package lt.telnolor.tasker.core.android;

import android.content.Context;

/**
 * Holds the context handed out by {@link ContextProviderFactory}.
 */
public class ContextProvider {
    /**
     * Set once in the constructor and never replaced, so getContext always returns this same
     * object.
     */
    private final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
