/*
 * Produces a fresh one-element job list containing an owner signature job built from the stored
 * Logger, which is this provider's only state.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.sync2.jobs.OwnerSignatureJob;
import org.jetbrains.annotations.NotNull;

public class DatabaseSyncProvider implements ItemSource<Job> {

    private Logger database;

    public DatabaseSyncProvider(@NotNull Logger database) {
        this.database = database;
    }

    @Override
    public List<Job> getItems() {
        // A new list and job are built on every call.
        return new ArrayList<Job>() {{
            add(new OwnerSignatureJob(database));
        }};
    }
}
