/*
 * Handles a push command by asking the sync layer to run a storage file listing. The constructor
 * fills the injected fields from the app component, and process posts a StorageFileLister built
 * from the logger and storage to the event bus.
 */
package lt.telnolor.tasker.core.gcm.processors;

import android.content.Context;

import javax.inject.Inject;

import app.sync.events.SyncEventBus;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.sync2.events.files.StorageFileLister;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class DatabaseBackupProcessor implements GcmProcessor {
    @Inject Storage userSession;
    @Inject DelegatingLogger logger;
    @Inject EventBus eventBus;

    /**
     * Injection runs inside the constructor, so the three fields are non-null once construction
     * returns, unless the component supplies null.
     */
    public DatabaseBackupProcessor(@org.jetbrains.annotations.NotNull Context context) {
        AppComponentFactory.getComponent(context).injectDatabaseBackupProcessor(this);
    }

    @Override
    public void process(EventData data) throws IllegalArgumentException {
        // The EventData argument is ignored. Every call posts a new StorageFileLister
        // registration.
        eventBus.post(SyncEventBus.COMMAND_REGISTER, new StorageFileLister(logger, userSession));
    }
}
