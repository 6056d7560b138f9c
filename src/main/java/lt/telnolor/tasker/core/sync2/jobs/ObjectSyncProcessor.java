/*
 * Entity job for ObjectEntity whose follow-up syncs ObjectResponsiblePersonEntity through a
 * ListQuerySync over that entity's whole table selection, reusing the same logger and translator.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.ObjectResponsiblePersonEntity;
import lt.telnolor.tasker.core.sync2.jobs2.ListQuerySync;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.taskdays.EntityTableSelection;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class ObjectSyncProcessor extends EntityJob {

    /**
     * Kept here so getFollowUpJobs can hand the same logger to ListQuerySync.
     */
    private final DelegatingLogger log;

    public ObjectSyncProcessor(DelegatingLogger log,
                               TaskerDeletableUploadTranslator translator,
                               String name) {
        super(log, translator, ObjectEntity.class, name);
        this.log = log;
    }

    /**
     * Builds a new one-element list on each call; translator is the inherited EntityJob field.
     */
    @Override public List<Job> getFollowUpJobs() {
        return new ArrayList<Job>() {{
            add(new ListQuerySync(
                    log,
                    translator,
                    ObjectResponsiblePersonEntity.class,
                    new EntityTableSelection(ObjectResponsiblePersonEntity.class)));
        }};
    }
}
