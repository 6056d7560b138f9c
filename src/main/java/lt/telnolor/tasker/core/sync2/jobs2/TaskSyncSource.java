/*
 * Finds the user's tasks for a guid and generates one TaskLinkSync per task found. createJobs
 * supplies a list query built with UserTaskSelection for the stored guid. generate reads that
 * query's executed result and creates a job for each entity index, passing each job the same
 * logger, session, translator and repository. getFollowUpJobs returns null and setDependencyOutput
 * ignores its input, so all jobs come from generate.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import androidx.annotation.NonNull;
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
import lt.telnolor.tasker.core.taskdays.UserTaskSelection;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class TaskSyncSource implements GeneratorJob<Object>, JobFactory<Object> {
    private final Logger session;
    private final DelegatingLogger logger;
    private final Storage repository;
    private final String taskGuid;
    private final TaskerDeletableUploadTranslator syncConfig;

    public TaskSyncSource(@NonNull DelegatingLogger logger
            , @NonNull Logger session
            , @NonNull TaskerDeletableUploadTranslator syncConfig
            , Storage repository
            , String taskGuid) {
        this.session = session;
        // Only null is rejected here. An empty guid is passed on to UserTaskSelection unchanged.
        Preconditions.checkNotNull(taskGuid);
        this.taskGuid = taskGuid;
        this.repository = repository;
        this.logger = logger;
        this.syncConfig = syncConfig;
    }

    @Override
    public List<Job> generate(int groupId, Object o) {
        // Expects the executed statements with a ListQuery first. Any other shape throws
        // IllegalArgumentException.
        if (!(o instanceof List)) throw new IllegalArgumentException("should be list of IDBStatement");
        QueryAction statement = ((List<QueryAction>) o).get(0);
        if (!(statement instanceof ListQuery)) {
            throw new IllegalArgumentException("should be statement of ListQueryStatement2");
        }

        // This is an unchecked cast. Each element must implement IndexProvider<String>, or the
        // loop throws ClassCastException.
        List<IndexProvider<String>> guidEntities = (List<IndexProvider<String>>) ((ListQuery) statement).result();
        List<Job> jobs = new ArrayList<>();

        // A null result gives an empty list.
        if (guidEntities == null) return jobs;

        for (IndexProvider<String> taskExists : guidEntities) {
            // Jobs follow the query's order. For example, tasks g1 and g2 give a TaskLinkSync for
            // g1 and then one for g2.
            jobs.add(new TaskLinkSync(logger, session, syncConfig, repository, taskExists.index()));
        }
        return jobs;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }

    @Override
    public int getJobType() {
        // Same type code that TaskRequestSyncSource returns.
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
            add(JobProcessor.class);
            add(EnqueueProcessor.class);
        }};
    }

    @Override
    public List<QueryAction> createJobs(int i, Object o) throws IllegalArgumentException {
        // Both arguments are ignored, so every call gives the same single query.
        return new ArrayList<QueryAction>() {{
            add(new ListQuery<>(TaskEntity.class, new UserTaskSelection(taskGuid)
                    , new ModelListMapper<>(TaskEntity.class)));
        }};
    }
}
