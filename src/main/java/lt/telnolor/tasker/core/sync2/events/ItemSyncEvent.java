/*
 * Schedules synchronisation of one FileAttachment model type. The constructor takes a model class,
 * storage and tag, and getItems returns a fresh single-item list containing an EntitySyncJob for
 * that class.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.models.FileAttachment;
import lt.telnolor.tasker.core.sync2.upload.EntitySyncJob;
import lt.telnolor.tasker.core.utils.Preconditions;

public class ItemSyncEvent<T extends FileAttachment> implements ItemSource<Job> {

    private final Class<T> modelClass;
    private final Storage dataSource;
    private final String tag;

    public ItemSyncEvent(Class<T> modelClass, Storage dataSource, String tag) {

        // Each of the three arguments is passed to checkNotNull before any field is stored, in the
        // order tag, storage, model class.
        Preconditions.checkNotNull(tag);
        Preconditions.checkNotNull(dataSource);
        Preconditions.checkNotNull(modelClass);


        this.tag = tag;
        this.modelClass = modelClass;
        this.dataSource = dataSource;

    }

    @Override
    public List<Job> getItems() {
        return new ArrayList<Job>() {{
            add(new EntitySyncJob(dataSource, modelClass, tag));
        }};
    }
}
