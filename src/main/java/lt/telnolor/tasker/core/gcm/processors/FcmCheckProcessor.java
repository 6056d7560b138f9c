/*
 * Answers a push check by posting two sync commands. The constructor injects the event bus through
 * the component's injectPushNotifier method. process then posts a job-info check followed by a
 * deferred sync registration.
 */
package lt.telnolor.tasker.core.gcm.processors;

import android.content.Context;

import javax.inject.Inject;

import app.sync.events.SyncEventBus;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.diagnostics.SelfTestSuccessCheck;
import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.sync2.events.DeferredSyncProvider;
import lt.telnolor.tasker.core.utils.Preconditions;

public class FcmCheckProcessor implements GcmProcessor {
    @Inject EventBus eventBus;

    public FcmCheckProcessor(Context context) {
        Preconditions.checkNotNull(context, "context can not be null");
        AppComponentFactory.getComponent(context).injectPushNotifier(this);
    }

    /**
     * The EventData argument is ignored.
     */
    @Override
    public void process(EventData data) throws IllegalArgumentException {
        // Each call posts a SelfTestSuccessCheck on COMMAND_JOB_INFO, then registers a new
        // DeferredSyncProvider. The bus receives them in that order.
        eventBus.post(SyncEventBus.COMMAND_JOB_INFO, new SelfTestSuccessCheck());
        eventBus.post(SyncEventBus.COMMAND_REGISTER, new DeferredSyncProvider());
    }
}
