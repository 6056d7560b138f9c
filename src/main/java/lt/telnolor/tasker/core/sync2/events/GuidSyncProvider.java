/*
 * Supplies a single confirm request for one guid, which is null-checked at construction. Each
 * getItems call returns a new list with a new ConfirmRequest for that same guid.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.sync2.jobs.ConfirmRequest;
import lt.telnolor.tasker.core.utils.Preconditions;

public class GuidSyncProvider implements ItemSource<Job> {

    private String guid;

    public GuidSyncProvider(String guid) {
        Preconditions.checkNotNull(guid, "guid is null");

        this.guid = guid;
    }

    @Override
    public List<Job> getItems() {
        return new ArrayList<Job>() {{
            add(new ConfirmRequest(guid));
        }};
    }
}
