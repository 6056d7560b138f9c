package lt.telnolor.tasker.core.android;

import android.content.Context;
import android.content.Intent;

import lt.telnolor.tasker.core.alarms.ServiceStarter;
import lt.telnolor.tasker.core.application.TaskerApplication;
import lt.telnolor.tasker.core.sync2.SyncService;

/**
 * Starts and stops the background sync around login, the first sync and app upgrades.
 */
public class SyncHelper {

    private final Context context;

    public SyncHelper(Context context) {
        // Keeps the application context, so the helper holds no activity and reset can reach
        // TaskerApplication.
        this.context = context.getApplicationContext();
    }

    /**
     * The first sync went through: the background services are scheduled from now on.
     */
    public void onFirstSyncSuccess() {
        ServiceStarter.startAll(context);
    }

    /**
     * The first sync failed: the sync service does not keep running behind the login screen.
     */
    public void onFirstSyncFailure() {
        stopSync();
    }

    public void stopSync() {
        context.stopService(new Intent(context, SyncService.class));
    }

    /**
     * Stops the sync and drops the coordinator the application holds, so the next login builds
     * a fresh sync queue.
     */
    public void reset() {
        stopSync();
        // The coordinator is dropped only when the application context is TaskerApplication;
        // otherwise reset only stops the service.
        if (context instanceof TaskerApplication) {
            ((TaskerApplication) context).clearSyncRef();
        }
    }
}
