/*
 * Starts a sync for one FileAttachment entity picked by guid, with a single NullProcessor stage as
 * its own work. The rest comes from the jobs it returns. getFollowUpJobs lists a progress step, a
 * FileDownloadJob and an EntityByGuidProcessor, in that order, while createErrorResult yields only
 * the EntityByGuidProcessor and no download.
 */
package lt.telnolor.tasker.core.sync2.upload;

import androidx.annotation.Nullable;
import java.util.LinkedList;
import java.util.List;
import lt.telnolor.sync_abs.core.job.DataChangeListener;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.processors.NullProcessor;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.models.FileAttachment;
import lt.telnolor.tasker.core.utils.Preconditions;

public class EntitySyncJob<T extends FileAttachment> implements Job, DataChangeListener {
    private final String guid;
    private final Class<T> entityClass;
    private final Storage storage;

    /**
     * guid, storage and entityClass are all required, and the follow-up jobs are built from them.
     */
    public EntitySyncJob(Storage storage, Class<T> entityClass, String guid) {
        Preconditions.checkNotNull(guid, "Cannot execute without guid");
        Preconditions.checkNotNull(storage);
        Preconditions.checkNotNull(entityClass);

        this.guid = guid;
        this.entityClass = entityClass;
        this.storage = storage;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NullProcessor.class);
        }};
    }

    @Nullable
    @Override
    public Job createErrorResult(Throwable e) {
        return new EntityByGuidProcessor<>(entityClass, storage, guid);
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // A new list with new job instances is built on each call.
        return new LinkedList<Job>() {{
            add(new EntityProgressProcessor(entityClass, guid));
            add(new FileDownloadJob(entityClass, storage, guid));
            add(new EntityByGuidProcessor(entityClass, storage, guid));
        }};
    }


    @Override
    public void clearDependency(Class<? extends Processor> processorType) {

    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> processorType, Object result) {

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getJobType() {
        return 5001;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public Job createSuccessResult() {
        return null;
    }
}
