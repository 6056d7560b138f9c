/*
 * Uploads the app's stored files with device details, then asks for a sync, when a push command
 * requests it. The constructor rejects a null context, injects storage, logger and event bus, and
 * keeps the context. process posts a file upload registration and then a GcmCheckProvider
 * registration.
 */
package lt.telnolor.tasker.core.gcm.processors;

import android.content.Context;

import javax.inject.Inject;

import app.sync.events.SyncEventBus;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.media.FileSourceFactory;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.diagnostics.DeviceInfo;
import lt.telnolor.tasker.core.models.UserDataEntity;
import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.sync2.events.GcmCheckProvider;
import lt.telnolor.tasker.core.sync2.events.files.FileSyncEventList;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class SendDatabaseToServerProcessor implements GcmProcessor {
    @Inject Storage userSession;
    @Inject DelegatingLogger logger;
    @Inject EventBus eventBus;
    private Context context;

    public SendDatabaseToServerProcessor(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }

        // Injection happens before context is assigned; the injected fields do not depend on it.
        AppComponentFactory.getComponent(context).injectSendDatabaseToServerProcessor(this);
        this.context = context;
    }

    @Override
    public void process(EventData data) throws IllegalArgumentException {
        // The file upload is registered before the sync request, so the bus receives them in that
        // order.
        sendDatabase();
        requestSync();
    }

    void requestSync() {
        eventBus.post(SyncEventBus.COMMAND_REGISTER, new GcmCheckProvider());
    }

    void sendDatabase() {
        // Builds the upload from the app storage file source and the logs directory from storage.
        // DeviceInfo is read from the current context, flattened to a map and wrapped in a
        // UserDataEntity.
        eventBus.post(SyncEventBus.COMMAND_REGISTER, new FileSyncEventList(logger, FileSourceFactory.forAppStorage(context), userSession.getLogsDir(), new UserDataEntity(DeviceInfo.toMap(new DeviceInfo(context)))));
    }
}
