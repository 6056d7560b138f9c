/*
 * Loads file records matching a given query and schedules either an upload or a local cleanup for
 * each one. createJobs wraps the QueryInfo in a single ListQuery, which the JobProcessor
 * dependency executes. setDependencyOutput then takes the mapped FileEntity list from the first
 * statement, and getFollowUpJobs walks that list. The calls must come in that order, or files
 * stays null and no jobs are produced.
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
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.sync2.upload.FileSyncTask;
import lt.telnolor.tasker.core.sync2.upload.WrapperCleanupTask;
import lt.telnolor.tasker.core.utils.Preconditions;
import n.a.i.jobs.JobProcessor;
import androidx.annotation.NonNull;
import storage.query.api.QueryAction;
import storage.query.api.QueryInfo;

@SuppressWarnings("unchecked")
public class FileSyncJob implements JobFactory<Object> {
    private static final String TAG = 'k'+"";

    protected List<FileEntity> files;
    protected QueryInfo query;
    private final Storage repository;
    private final Logger logger;

    public FileSyncJob(@NonNull Logger logger, Storage repository, QueryInfo query) {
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
        // The result is expected to be the statement list from createJobs. An empty list passes
        // this check but fails at get(0) with IndexOutOfBoundsException.
        if (!(result instanceof List)) {
            throw new IllegalArgumentException("should be list of IDBStatement");
        }
        QueryAction statement = ((List<QueryAction>) result).get(0);
        if (!(statement instanceof ListQuery)) {
            throw new IllegalArgumentException("should be statement of ListQueryStatement2");
        }
        // The cast is unchecked. It depends on the ModelListMapper for FileEntity used in
        // createJobs.
        files = (List<FileEntity>) ((ListQuery) statement).result();
    }

    @Override
    public List<QueryAction> createJobs(int stepId, Object source) throws IllegalArgumentException {
        return new ArrayList<QueryAction>() {{
            add(new ListQuery<>(
                    FileEntity.class,
                    query,
                    new ModelListMapper<>(FileEntity.class)
            ));
        }};
    }

    @Override
    public List<Job> getFollowUpJobs() {
        List<Job> jobs = new ArrayList<>();
        // If no dependency output has arrived, an empty list is returned, not null.
        if (files == null)
            return jobs;
        for (FileEntity file : files) {
            // Only a record that is deleted and also has status CREATED takes the cleanup branch.
            // Deleted with MODIFIED still uploads, and not deleted with CREATED uploads. The
            // status is compared with != on the reference.
            if (!file.getDeleted() || file.getDataStatus() != ChangeStatus.CREATED) {
                // Both branches log at error level, so one error line is written for every file
                // processed.
                logger.error(TAG, "uploading file to server");
                jobs.add(new FileSyncTask(
                        logger,
                        repository,
                        file.index()
                ));
            } else {
                logger.error(TAG, "deleting local file");
                // The stored file is cleaned up first, then the ChildIndexJob for the record is
                // queued.
                jobs.add(new WrapperCleanupTask(FileSourceFactory.forTaskFile(file)));
                jobs.add(new ChildIndexJob<>(FileEntity.class, file));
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
