/*
 * Requests a task through the sync event bus: start wraps the listener in a TaskRequestJob and
 * registers it, and the job's outcome comes back through deliverResult and postResult, which posts
 * it to the Handler unless cancel has set the flag.
 */
package lt.telnolor.tasker.core.unassigned.detail;

import android.os.Handler;

import app.sync.events.SyncEventBus;

import java.util.Collections;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.utils.Preconditions;

class RemoteTaskRequester implements TaskRequester {

    private final Handler handler = new Handler();
    private final EventBus syncClient;
    private final String taskGuid;
    /**
     * volatile so the flag set in cancel() is seen by whatever thread calls postResult.
     */
    private volatile boolean cancelled = false;

    RemoteTaskRequester(EventBus syncClient, String taskGuid) {
        Preconditions.checkNotNull(syncClient);
        this.syncClient = syncClient;
        this.taskGuid = taskGuid;
    }

    private void deliverResult(AssignmentResultListener listener, AssignmentResult result) {
        postResult(result, listener);
    }

    // Results that arrive after cancel() are dropped
    private void postResult(AssignmentResult result, AssignmentResultListener listener) {
        if (cancelled) {
            return;
        }
        // The flag is checked only here; a result already queued before cancel() still reaches the
        // listener.
        handler.post(() -> listener.onResult(result));
    }

    @Override
    public void start(AssignmentResultListener listener) {
        TaskRequestJob job = new TaskRequestJob(taskGuid, r -> deliverResult(listener, r));
        syncClient.post(SyncEventBus.COMMAND_REGISTER,
                (ItemSource<Job>) () -> Collections.singletonList(job)
        );
    }

    @Override
    public void cancel() {
        cancelled = true;
    }
}
