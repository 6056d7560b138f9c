/*
 * Feeds an ObjectEntity into the job pipeline as one ObjectSyncProcessor job. getItems passes only
 * the entity's index(), together with the logger and translator, so the job receives the index
 * rather than the entity itself.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.sync2.jobs.ObjectSyncProcessor;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class ObjectSyncEvent implements ItemSource<Job> {

    private ObjectEntity entity;
    private DelegatingLogger storage;
    private final TaskerDeletableUploadTranslator syncQueue;


    public ObjectSyncEvent(DelegatingLogger storage, TaskerDeletableUploadTranslator syncQueue, ObjectEntity entity) {
        // getItems calls entity.index(), so a null entity would fail there; this guard makes the
        // failure happen at construction instead. The logger and translator are not checked.
        if (entity == null) {
            throw new IllegalArgumentException("null provided");
        }
        this.entity = entity;
        this.storage = storage;
        this.syncQueue = syncQueue;
    }

    @Override
    public List<Job> getItems() {
        return new ArrayList<Job>() {{
            add(new ObjectSyncProcessor(storage, syncQueue, entity.index()));
        }};

    }
}
