/*
 * Produces one NoteImageDownloadJob per getItems call from a key, value and storage, each of which
 * the constructor checks for null.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.upload.NoteImageDownloadJob;
import lt.telnolor.tasker.core.utils.Preconditions;

public class TokenSyncEvent implements ItemSource<Job> {

    private final String key;
    private final String value;
    private final Storage dataSource;

    public TokenSyncEvent(Storage dataSource, String key, String value) {
        Preconditions.checkNotNull(key);
        Preconditions.checkNotNull(dataSource);
        Preconditions.checkNotNull(value);

        this.key = key;
        this.dataSource = dataSource;
        this.value = value;

    }

    @Override
    public List<Job> getItems() {
        return new ArrayList<Job>() {{
            // The job takes its arguments as value, storage, key, unlike this constructor's order
            // of storage, key, value.
            add(new NoteImageDownloadJob(value, dataSource, key));
        }};
    }
}
