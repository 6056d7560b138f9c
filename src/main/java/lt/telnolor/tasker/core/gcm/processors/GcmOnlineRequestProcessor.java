/*
 * Turns a push request for a given guid into a sync registration. The constructor injects the
 * event bus, and process hands the guid from EventData to sendOnlineRequest.
 */
package lt.telnolor.tasker.core.gcm.processors;

import android.content.Context;

import javax.inject.Inject;

import app.sync.events.SyncEventBus;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.sync2.events.GuidSyncProvider;

public class GcmOnlineRequestProcessor implements GcmProcessor {
    @Inject EventBus eventBus;

    public GcmOnlineRequestProcessor(Context context) {
        AppComponentFactory.getComponent(context).injectGcmOnlineRequestProcessor(this);
    }

    @Override
    public void process(EventData data) throws IllegalArgumentException {
        // Dereferences data without a check, so a null EventData throws NullPointerException here.
        // A null guid is passed through unchanged.
        sendOnlineRequest(data.getProvidedGuid());
    }

    void sendOnlineRequest(String guid) {
        eventBus.post(SyncEventBus.COMMAND_REGISTER, new GuidSyncProvider(guid));
    }
}
