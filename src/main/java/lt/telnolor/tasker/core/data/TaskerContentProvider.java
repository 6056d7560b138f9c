/*
 * Ties a ProviderClientHolder to one fixed content provider authority, and turns each entity class
 * into its content URI through ProviderSchema.
 */
package lt.telnolor.tasker.core.data;

import android.net.Uri;

import app.database.ProviderClientHolder;

import lt.telnolor.tasker.core.database.ProviderSchema;

public class TaskerContentProvider extends ProviderClientHolder {

    public TaskerContentProvider() {
        super("lt.telnolor.tasker.demo.contentprovider");
    }

    @Override
    public Uri buildUri(Class entityClass) throws IllegalArgumentException {
        return ProviderSchema.getContentUri(entityClass);
    }

}
