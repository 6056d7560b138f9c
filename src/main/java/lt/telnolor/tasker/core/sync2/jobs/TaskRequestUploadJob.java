/*
 * Uploads one task request, found by GUID, by queuing follow-up jobs rather than doing the upload
 * itself. getFollowUpJobs queues three jobs in a fixed order. The first loads the
 * TaskRequestEntity and, if one was found, queues an EntityJob for it through the shared upload
 * translator. The second is a TaskRequestFileSync limited to rows for this GUID that ChangeStatus
 * counts as created or modified. The third is an ending job for the same GUID. The nested job
 * keeps the loaded entity in a field, so its adapt step must run before its getFollowUpJobs.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.database.cursor.SingleModelMapper;
import app.db.selection.CompoundSelection;
import app.db.selection.GuidSelection;
import app.database.statement.SingleQuery;
import app.logging.Logger;
import storage.query.api.QueryAction;
import storage.query.api.QueryInfo;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.AdapterJob;
import lt.telnolor.sync_abs.core.processors.AdapterProcessor;
import lt.telnolor.sync_abs.core.processors.NullProcessor;
import lt.telnolor.tasker.core.models.TaskRequestEntity;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.sync2.jobs2.TaskRequestFileSync;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class TaskRequestUploadJob implements Job {
    private final String taskRequestGuid;
    private final Logger logger;
    private final Storage storage;
    private final DelegatingLogger eventLogger;
    protected final TaskerDeletableUploadTranslator translator;

    public TaskRequestUploadJob(String taskRequestGuid, DelegatingLogger eventLogger,
                                Logger logger, Storage storage, TaskerDeletableUploadTranslator translator) {

        // Each collaborator is checked here because getFollowUpJobs passes these fields straight
        // into the jobs it builds.
        Preconditions.checkNotNull(taskRequestGuid);
        Preconditions.checkNotNull(logger);
        Preconditions.checkNotNull(storage);
        Preconditions.checkNotNull(translator);
        Preconditions.checkNotNull(eventLogger);

        this.taskRequestGuid = taskRequestGuid;
        this.logger = logger;
        this.storage = storage;
        this.translator = translator;
        this.eventLogger = eventLogger;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        // The only dependency is NullProcessor; the task request itself is handled by the jobs
        // returned from getFollowUpJobs.
        return new LinkedList<Class<? extends Processor>>() {{
            add(NullProcessor.class);
        }};
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // The where clause binds the task request GUID to its single placeholder and adds the
        // created-or-modified condition from ChangeStatus. The first and last constructor
        // arguments are left null.
        QueryInfo selection = new CompoundSelection(null, "taskRequestGuid=? AND " +
                ChangeStatus.createdOrModifiedClause(), new String[]{taskRequestGuid}, null);

        // The order matters: the task request is looked up and uploaded first, its related rows
        // are synced next, and the ending job comes last.
        return new LinkedList<Job>() {{
            add(new UploadTaskRequestIfNeeded(eventLogger, translator, taskRequestGuid));
            add(new TaskRequestFileSync(logger, storage, selection));
            add(new TaskRequestEndingJob(taskRequestGuid, logger));
        }};
    }

    @Override
    public String getName() {
        return "TaskRequestUploadJob2";
    }

    @Override
    public void clearDependency(Class<? extends Processor> dependencyClass) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> dependencyClass, Object output) {

    }

    @Override
    public int getJobType() {
        return 8000;
    }

    /**
     * Serves as both query factory and adapter. createJobs builds the lookup, adapt takes the
     * loaded entity out of the query result, and getFollowUpJobs turns that entity into an
     * EntityJob.
     */
    private static class UploadTaskRequestIfNeeded implements JobFactory<Object>, AdapterJob<Object, Object> {

        private TaskerDeletableUploadTranslator translator;
        private TaskRequestEntity taskRequest;
        private String taskGuid;
        private DelegatingLogger eventLogger;

        public UploadTaskRequestIfNeeded(DelegatingLogger eventLogger, TaskerDeletableUploadTranslator translator, String taskGuid) {
            this.translator = translator;
            this.taskGuid = taskGuid;
            this.eventLogger = eventLogger;
        }

        @Override
        public Object adapt(int type, Object input) {
            // Only a list whose first element is a SingleQuery is accepted, which is the shape
            // createJobs produces. Any other input throws IllegalStateException.
            if (!(input instanceof List)) {
                throw new IllegalStateException("can be only list");
            }

            Object first = ((List) input).get(0);
            if (!(first instanceof SingleQuery)) {
                throw new IllegalStateException("can be only QueryStatement2");
            }

            // The loaded entity is kept in a field because getFollowUpJobs, called later, needs
            // its index.
            taskRequest = (TaskRequestEntity) ((SingleQuery) first).result();
            return taskRequest;
        }

        @Override
        public LinkedList<Class<? extends Processor>> getDependencies() {
            return new LinkedList<Class<? extends Processor>>() {{
                add(JobProcessor.class);
                add(AdapterProcessor.class);
            }};
        }

        @Override
        public List<QueryAction> createJobs(int type, Object input) throws IllegalArgumentException {
            // A single query that loads at most one TaskRequestEntity matched by GUID and mapped
            // with SingleModelMapper.
            return Collections.singletonList(new SingleQuery<>(TaskRequestEntity.class,
                    new GuidSelection(taskGuid),
                    new SingleModelMapper<>(TaskRequestEntity.class)));
        }

        @Override
        public List<Job> getFollowUpJobs() {
            // If no entity was stored, this returns null rather than an empty list. Otherwise it
            // returns one EntityJob keyed by the entity's index().
            return taskRequest != null ?
                    Collections.singletonList((Job) new EntityJob(eventLogger, translator, TaskRequestEntity.class, taskRequest.index())) : null;
        }

        @Override
        public String getName() {
            return "UploadTaskRequestIFNeeded";
        }

        @Override
        public void clearDependency(Class<? extends Processor> dependencyClass) {

        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public void setDependencyOutput(Class<? extends Processor> dependencyClass, Object output) {

        }

        @Override
        public int getJobType() {
            return 0;
        }
    }

}
