/*
 * Yields a single sync step generator built from the stored Logger, storage and settings, none of
 * which is null-checked here. Each getItems call returns a new list and a new generator, so
 * generators from separate calls share only these three references.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.jobs2.SyncStepGenerator;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

public class LinkedSyncProvider implements ItemSource<Job> {

    private Storage repository;
    private Logger storage;
    private AppSettings settings;

    public LinkedSyncProvider(Logger storage, Storage repository, AppSettings settings) {
        this.repository = repository;
        this.storage = storage;
        this.settings = settings;
    }

    @Override
    public List<Job> getItems() {
        return new ArrayList<Job>() {{
            add(new SyncStepGenerator(storage, repository, settings));

        }};
    }
}
