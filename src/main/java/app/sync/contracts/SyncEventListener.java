/*
 * A job that receives an event object together with an auth provider.
 */
package app.sync.contracts;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.service.AuthProvider;

public interface SyncEventListener extends Job {
    public void onEvent(AuthProvider sync, Object object);
}
