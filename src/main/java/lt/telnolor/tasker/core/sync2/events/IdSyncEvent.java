/*
 * Produces one TaskSignatureUpload job per getItems call from a logger, storage and id fixed at
 * construction. Only the logger carries a non-null annotation; storage and id are not checked.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;
import androidx.annotation.NonNull;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.jobs2.TaskSignatureUpload;

public class IdSyncEvent implements ItemSource<Job> {

    private final String id;
    private final Logger client;
    private final Storage dataSource;

    public IdSyncEvent(@NonNull Logger client, Storage dataSource, String id) {
        this.id = id;
        this.client = client;
        this.dataSource = dataSource;
    }

    @Override
    public List<Job> getItems() {
        // The job receives the arguments as client, dataSource, id, which differs from the
        // constructor's order.
        return new ArrayList<Job>() {{
            add(new TaskSignatureUpload(client, dataSource, id));
        }};
    }
}
