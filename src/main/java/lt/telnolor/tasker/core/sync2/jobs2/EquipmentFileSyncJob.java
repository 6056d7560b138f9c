/*
 * Loads equipment file records from local storage and turns each one into follow-up work.
 * createJobs wraps the stored QueryInfo in a single ListQuery. Once the JobProcessor dependency
 * has run it, setDependencyOutput reads the mapped entities from that first statement into the
 * files field, and getFollowUpJobs reads that field. The order createJobs, setDependencyOutput,
 * getFollowUpJobs therefore matters. Each record yields either a sync task or a pair of cleanup
 * jobs.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.database.cursor.ModelListMapper;
import app.database.statement.ListQuery;
import app.logging.Logger;
import app.sync.contracts.JobFactory;
import app.sync.jobs.ChildIndexJob;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.media.FileSourceFactory;
import lt.telnolor.tasker.core.models.equipments.EquipmentFileEntity;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.sync2.upload.EquipmentFileSyncTask;
import lt.telnolor.tasker.core.sync2.upload.WrapperCleanupTask;
import lt.telnolor.tasker.core.utils.Preconditions;
import n.a.i.jobs.JobProcessor;
import androidx.annotation.NonNull;
import storage.query.api.QueryAction;
import storage.query.api.QueryInfo;

@SuppressWarnings("unchecked")
public class EquipmentFileSyncJob implements JobFactory<Object> {
    protected List<EquipmentFileEntity> files;
    protected QueryInfo query;
    private final Storage repository;
    private final Logger logger;

    public EquipmentFileSyncJob(@NonNull Logger logger, Storage repository, QueryInfo query) {
        Preconditions.checkNotNull(query);
        Preconditions.checkNotNull(repository);

        this.query = query;
        this.repository = repository;
        this.logger = logger;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
        }};
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> processor, Object result) {
        // The result must be the statement list built by createJobs, with the ListQuery at index
        // 0. An empty list passes this check and then fails in get(0) with
        // IndexOutOfBoundsException.
        if (!(result instanceof List)) {
            throw new IllegalArgumentException("should be list of IDBStatement");
        }
        QueryAction statement = ((List<QueryAction>) result).get(0);
        if (!(statement instanceof ListQuery)) {
            throw new IllegalArgumentException("should be statement of ListQueryStatement2");
        }
        // The cast is unchecked. It relies on the ModelListMapper in createJobs producing
        // EquipmentFileEntity rows.
        files = (List<EquipmentFileEntity>) ((ListQuery) statement).result();
    }

    @Override
    public List<QueryAction> createJobs(int stepId, Object source) throws IllegalArgumentException {
        return new ArrayList<QueryAction>() {{
            add(new ListQuery<>(
                    EquipmentFileEntity.class,
                    query,
                    new ModelListMapper<>(EquipmentFileEntity.class)
            ));
        }};
    }

    @Override
    public List<Job> getFollowUpJobs() {
        List<Job> jobs = new ArrayList<>();
        // If setDependencyOutput never ran, files is still null, so this returns an empty list
        // rather than null.
        if (files == null)
            return jobs;
        for (EquipmentFileEntity file : files) {
            // A record gets a sync task when it is not deleted, or when its status is NO_CHANGE.
            // Only a deleted record with any other status reaches the else branch. For example,
            // deleted with NO_CHANGE gives a sync task, and deleted with a changed status gives
            // cleanup.
            if (file.getDataStatus().equals(ChangeStatus.NO_CHANGE) || !file.getDeleted()) {
                jobs.add(new EquipmentFileSyncTask(
                        logger,
                        repository,
                        file.index()
                ));
            } else {
                // Two jobs are added in this order: removing the stored file through its file
                // source, then the ChildIndexJob for the entity itself.
                jobs.add(new WrapperCleanupTask(FileSourceFactory.forTaskFile(file)));
                jobs.add(new ChildIndexJob<>(EquipmentFileEntity.class, file));
            }
        }
        return jobs;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> processor) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public int getJobType() {
        return 0;
    }
}
