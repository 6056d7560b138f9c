/*
 * Produces a single APK download job for the given stored file and guid. A null file is rejected
 * with IllegalArgumentException at construction, while the guid is stored unchecked and may be
 * null.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.sync2.jobs.ApkDownloadJob;

public class WrapperSyncProvider implements ItemSource<Job> {

    private StoredFile wrapper;
    private String guid;

    public WrapperSyncProvider(StoredFile wrapper, String guid) {
        if (wrapper == null) {
            throw new IllegalArgumentException("wrapper is null");
        }
        this.wrapper = wrapper;
        this.guid = guid;
    }

    @Override
    public List<Job> getItems() {
        return new ArrayList<Job>() {{
            add(new ApkDownloadJob(wrapper, guid));
        }};
    }
}
