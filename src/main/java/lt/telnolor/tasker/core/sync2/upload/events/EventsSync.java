/*
 * A Job whose only dependency is NullProcessor and whose output is three follow-up jobs for
 * events. These are EventDownloadJob with the download translator, EventDataSync, and
 * EventEntitySync over EventEntity rows matching the created-or-modified clause with the upload
 * translator. It holds no state besides the logger and the two translators it passes on.
 */
package lt.telnolor.tasker.core.sync2.upload.events;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.processors.NullProcessor;
import lt.telnolor.tasker.core.models.event.EventEntity;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.sync2.jobs2.EventDownloadJob;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

import app.db.selection.CompoundSelection;

public class EventsSync implements Job {
    private static final String name = "d";
    private final DelegatingLogger storage;
    /**
     * The upload translator, passed only to EventEntitySync.
     */
    private final TaskerDeletableUploadTranslator syncState;
    /**
     * The download translator, passed only to EventDownloadJob.
     */
    private final TaskerVersionedDownloadTranslator syncMeta;

    public EventsSync(DelegatingLogger logger, TaskerDeletableUploadTranslator translator, TaskerVersionedDownloadTranslator meta) {
        storage = logger;
        syncState = translator;
        syncMeta = meta;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getJobType() {
        return 0;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NullProcessor.class);
        }};
    }

    @Override
    public void clearDependency(Class<? extends Processor> dependencyClass) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> dependencyClass, Object data) {

    }

    @Override
    public List<Job> getFollowUpJobs() {

        return new ArrayList<Job>() {{
            add(new EventDownloadJob(storage, syncMeta));
            add(new EventDataSync());
            // The created-or-modified clause fills the SQL slot of the selection, the same slot
            // EventDataSync uses for its NO_CHANGE filter.
            add(new EventEntitySync(storage, syncState, EventEntity.class, new CompoundSelection(null, ChangeStatus.createdOrModifiedClause(), null, null)));
        }};
    }
}
