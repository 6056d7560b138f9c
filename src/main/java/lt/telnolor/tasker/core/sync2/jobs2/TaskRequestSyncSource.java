/*
 * Finds task requests that are not yet synced and generates one upload job for each. createJobs
 * supplies a single list query that uses the unsynced selection. generate reads that query's
 * result and creates a TaskRequestUploadJob per entity index, sharing the collaborators given to
 * the constructor. getFollowUpJobs returns null and setDependencyOutput ignores its input, so all
 * jobs come from generate.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.database.cursor.ModelListMapper;
import app.database.statement.ListQuery;
import app.logging.Logger;
import storage.query.api.IndexProvider;
import storage.query.api.QueryAction;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.GeneratorJob;
import lt.telnolor.sync_abs.core.processors.EnqueueProcessor;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.taskdays.UnsyncedSelection;
import lt.telnolor.tasker.core.models.TaskRequestEntity;
import lt.telnolor.tasker.core.sync2.jobs.TaskRequestUploadJob;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class TaskRequestSyncSource implements GeneratorJob<Object>, JobFactory<Object> {
    /**
     * None of the constructor arguments are checked; each is stored as given and handed to every
     * generated job.
     */
    private final Logger session;
    private final DelegatingLogger logger;
    private final Storage repository;
    private final TaskerDeletableUploadTranslator syncConfig;

    public TaskRequestSyncSource(DelegatingLogger logger, Logger session
            , TaskerDeletableUploadTranslator syncConfig, Storage repository) {
        this.session = session;
        this.repository = repository;
        this.logger = logger;
        this.syncConfig = syncConfig;
    }

    @Override
    public List<Job> generate(int groupId, Object o) {
        // Expects the executed statements with a ListQuery first. Its result() is read, so that
        // query must already have run.
        if (!(o instanceof List)) throw new IllegalArgumentException("should be list of IDBStatement");
        QueryAction statement = ((List<QueryAction>) o).get(0);
        if (!(statement instanceof ListQuery)) {
            throw new IllegalArgumentException("should be statement of ListQueryStatement2");
        }

        // This is an unchecked cast. Each element must implement IndexProvider<String>, or the
        // loop below throws ClassCastException.
        List<IndexProvider<String>> guidEntities = (List<IndexProvider<String>>) ((ListQuery) statement).result();
        List<Job> jobs = new ArrayList<>();

        // A null result gives an empty list.
        if (guidEntities == null) return jobs;

        for (IndexProvider<String> entity : guidEntities) {
            jobs.add(new TaskRequestUploadJob(entity.index()
                    , logger, session, repository, syncConfig));
        }
        return jobs;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }

    @Override
    public int getJobType() {
        // Fixed type code for this job.
        return 3000;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> aClass) {

    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> aClass, Object o) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            // JobProcessor is listed first and EnqueueProcessor second.
            add(JobProcessor.class);
            add(EnqueueProcessor.class);
        }};
    }

    @Override
    public List<QueryAction> createJobs(int i, Object o) throws IllegalArgumentException {
        // Both arguments are ignored, so every call gives the same single query.
        return new ArrayList<QueryAction>() {{
            add(new ListQuery<>(TaskRequestEntity.class, new UnsyncedSelection()
                    , new ModelListMapper<>(TaskRequestEntity.class)));
        }};
    }
}
