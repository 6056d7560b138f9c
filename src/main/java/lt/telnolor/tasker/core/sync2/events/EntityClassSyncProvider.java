/*
 * Turns one database entity into a single entity job. The job receives the entity's runtime class
 * and its index rather than the entity itself, along with the shared logger context and upload
 * translator.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.sync2.jobs.EntityJob;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class EntityClassSyncProvider implements ItemSource<Job> {

    private final BaseDbEntity entity;
    private final TaskerDeletableUploadTranslator translator;
    private final DelegatingLogger context;

    public EntityClassSyncProvider(DelegatingLogger context, TaskerDeletableUploadTranslator translator, BaseDbEntity entity) {
        this.entity = entity;
        this.translator = translator;
        this.context = context;
    }

    @Override
    public List<Job> getItems() {
        return new ArrayList<Job>() {{
            // The class and index are read on each getItems call, so an index that changes after
            // construction is picked up. A null entity throws NullPointerException here rather
            // than in the constructor.
            add(new EntityJob(context, translator, entity.getClass(), entity.index()));
        }};
    }
}
