/*
 * Loads task file records with a selection supplied by the caller and turns each record into
 * either cleanup jobs or a load job. createJobs wraps the given statement in one list query, and
 * the single JobProcessor dependency is listed for it. setDependencyOutput keeps the query result
 * in files, and getFollowUpJobs reads files, so that output must be set before follow-ups are
 * built.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import androidx.annotation.NonNull;
import app.database.cursor.ModelListMapper;
import app.database.statement.ListQuery;
import app.logging.Logger;
import storage.query.api.QueryAction;
import storage.query.api.QueryInfo;
import app.sync.contracts.JobFactory;
import app.sync.jobs.ChildIndexJob;
import n.a.i.jobs.JobProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.media.FileSourceFactory;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.models.ObjectFileEntity;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.sync2.upload.ObjectFileLoadProcessor;
import lt.telnolor.tasker.core.sync2.upload.WrapperCleanupTask;
import lt.telnolor.tasker.core.utils.Preconditions;

/**
 * Synchronize task files
 *
 */
public class ObjectFileSyncSource implements JobFactory<Object> {
    private final Storage repository;
    private final Logger session;
    /**
     * The caller's selection, used unchanged as the query filter. Null is rejected in the
     * constructor.
     */
    protected QueryInfo statement;
    /**
     * Null until setDependencyOutput runs.
     */
    protected List<ObjectFileEntity> files;

    public ObjectFileSyncSource(@NonNull Logger session
            , Storage repository
            , QueryInfo statement) {
        // Only statement and repository are checked at runtime. The @NonNull on session is an
        // annotation only.
        Preconditions.checkNotNull(statement);
        Preconditions.checkNotNull(repository);
        this.statement = statement;
        this.repository = repository;
        this.session = session;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
        }};
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> aClass, Object result) {
        // Expects the executed statements with a ListQuery first. Any other shape throws
        // IllegalArgumentException.
        if (!(result instanceof List)) throw new IllegalArgumentException("should be list of IDBStatement");
        QueryAction statement = ((List<QueryAction>) result).get(0);
        if (!(statement instanceof ListQuery)) {
            throw new IllegalArgumentException("should be statement of ListQueryStatement2");
        }
        this.files = ((ListQuery<ObjectFileEntity>) statement).result();
    }

    @Override
    public List<QueryAction> createJobs(int step, Object body) throws IllegalArgumentException {
        // The step and body are ignored, so each call gives the same single query.
        return new ArrayList<QueryAction>() {{
            add(new ListQuery<>(ObjectFileEntity.class, statement, new ModelListMapper<>(ObjectFileEntity.class)));
        }};
    }

    @Override
    public List<Job> getFollowUpJobs() {
        List<Job> jobs = new ArrayList<>();

        // Without stored files this returns an empty list.
        if (files == null) return jobs;

        for (ObjectFileEntity fileEntity : files) {
            // A file that has changed and is flagged deleted gets two jobs, a cleanup of its
            // source and a ChildIndexJob. Every other file, including a deleted file with
            // NO_CHANGE, gets one load job by its index. For example, file A (changed, deleted)
            // and file B (unchanged) give three jobs: cleanup A, index A, load B.
            if (!fileEntity.getDataStatus().equals(ChangeStatus.NO_CHANGE) && fileEntity.getDeleted()) {
                jobs.add(new WrapperCleanupTask(FileSourceFactory.forTaskFile(fileEntity)));
                jobs.add(new ChildIndexJob(ObjectFileEntity.class, fileEntity));
            } else {
                jobs.add(new ObjectFileLoadProcessor(session, repository, fileEntity.index()));
            }
        }
        return jobs;
    }

    @Override
    public int getJobType() {
        return 0;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> aClass) {

    }

    @Override
    public boolean isValid() {
        return true;
    }
}
