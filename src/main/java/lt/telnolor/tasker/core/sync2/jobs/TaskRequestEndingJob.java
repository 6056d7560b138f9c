/*
 * Checks whether a task request, found by its guid, has no file rows left, and if so schedules
 * TaskRequestSyncedJob for it. createJobs with id 0 builds two queries: the request row by guid,
 * and a COUNT(*) over its TaskRequestFileEntity rows. The results come back into adapt, which
 * stores the request and sets ended when the count is zero. getFollowUpJobs reads that state, so
 * it gives a follow-up only after adapt has run.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.database.cursor.SingleModelMapper;
import app.database.statement.MapQuery;
import app.database.statement.SingleQuery;
import app.db.selection.GuidSelection;
import app.logging.Logger;
import app.sync.contracts.JobFactory;
import lt.telnolor.sync_abs.core.jobs.contract.AdapterJob;
import lt.telnolor.sync_abs.core.processors.AdapterProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.models.TaskRequestEntity;
import lt.telnolor.tasker.core.models.TaskRequestFileEntity;
import lt.telnolor.tasker.core.taskdays.TaskRequestGuidCountSelection;
import lt.telnolor.tasker.core.utils.NotImplementedException;
import storage.query.api.QueryAction;

import n.a.i.jobs.JobProcessor;

public class TaskRequestEndingJob implements JobFactory<Object>, AdapterJob<Object, Object> {

    private final String tag;
    private TaskRequestEntity request;
    private boolean ended = false;

    private final Logger database;

    public TaskRequestEndingJob(String tag, Logger database) {
        this.tag = tag;
        this.database = database;
    }

    @Override
    public Object adapt(int id, Object instance) {
        // Relies on the list order built by createJobs: index 0 holds the SingleQuery result and
        // index 1 the MapQuery result.
        if (!(instance instanceof List))
            throw new IllegalArgumentException("must be a List");

        List list = (List) instance;

        Object q = ((SingleQuery) list.get(0)).result();
        if (!(q instanceof TaskRequestEntity))
            throw new IllegalArgumentException("must be TaskRequestEntity.java");

        request = (TaskRequestEntity) q;

        Object r = ((MapQuery) list.get(1)).result();
        if (!(r instanceof Map))
            throw new IllegalArgumentException("must be Map");

        Map<String, Long> map = (Map<String, Long>) r;

        // The count is read under the same "COUNT(*)" column name that createJobs requested.
        Long total = map.get("COUNT(*)");

        // For example, a count of 0 sets ended to true, while 3 remaining files leave it false.
        ended = total == 0;

        // The returned object carries no data; the useful result is the state kept in request and
        // ended.
        return new Object();
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
            add(AdapterProcessor.class);
        }};
    }

    @Override
    public List<QueryAction> createJobs(int id, Object instance) throws IllegalArgumentException {
        if (id != 0) throw new NotImplementedException();

        List<QueryAction> list = new LinkedList<>();

        list.add(new SingleQuery(TaskRequestEntity.class,
                new GuidSelection(tag),
                new SingleModelMapper<>(TaskRequestEntity.class)));
        list.add(new MapQuery(TaskRequestFileEntity.class,
                new TaskRequestGuidCountSelection(tag),
                new String[]{"COUNT(*)"}));

        return list;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // Both conditions are needed. With files still pending, or no request loaded, no follow-up
        // is made and null is returned.
        if (ended && request != null) return new ArrayList<Job>() {{
            add(new TaskRequestSyncedJob(request));
        }};

        return null;
    }

    @Override
    public String getName() {
        return "TaskRequestEndingJob";
    }

    @Override
    public void clearDependency(Class<? extends Processor> type) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> type, Object instance) {

    }

    @Override
    public int getJobType() {
        return 0;
    }
}
