/*
 * Runs one list query for an entity class through the job processor, then turns each returned row
 * into its own entity job. createJobs builds a single ListQuery from the stored class and query
 * info. The processor hands the executed statement back through setDependencyOutput, which keeps
 * its result as the items list. getFollowUpJobs then creates one EntityJob per item index, sharing
 * the logger and upload translator. Follow-up jobs depend on setDependencyOutput having run first;
 * otherwise none are produced.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.sync2.jobs.EntityJob;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import app.database.cursor.ModelListMapper;
import app.database.statement.ListQuery;
import storage.query.api.IndexProvider;
import storage.query.api.QueryAction;
import storage.query.api.QueryInfo;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;

public class ListQuerySync implements JobFactory<Object> {
    protected QueryInfo query;
    protected Class itemClass;
    protected final TaskerDeletableUploadTranslator translator;
    private final DelegatingLogger logger;
    protected List<IndexProvider<String>> items;

    public ListQuerySync(DelegatingLogger logger, TaskerDeletableUploadTranslator translator, Class itemClass, QueryInfo query) {
        this.itemClass = itemClass;
        this.query = query;
        this.translator = translator;
        this.logger = logger;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
        }};
    }

    @Override
    public void clearDependency(Class<? extends Processor> processorClass) {

    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> processorClass, Object input) {
        if (!(input instanceof List))
            throw new IllegalArgumentException("should be list of IDBStatement");

        // Only the first statement is inspected, matching the single ListQuery that createJobs
        // emits. An empty list would make get(0) throw before any type check.
        QueryAction stmt = (QueryAction)((List)input).get(0);
        if (!(stmt instanceof ListQuery))
            throw new IllegalArgumentException("should be statement of ListQueryStatement2");

        ListQuery spStmt = (ListQuery) stmt;
        this.items = (List<IndexProvider<String>>)spStmt.result();
    }

    @Override
    public List<QueryAction> createJobs(int stepId, Object input) throws IllegalArgumentException {
        return new ArrayList<QueryAction>() {{
            add(new ListQuery(itemClass, query, new ModelListMapper(itemClass)));
        }};
    }

    @Override
    public List<Job> getFollowUpJobs() {
        final List<Job> entityJobs = new ArrayList<>();

        // Items stay null until setDependencyOutput has run, so a factory whose query never
        // returned yields an empty list rather than null.
        if (items == null)
            return entityJobs;

        for (final IndexProvider<String> item : items) {
            // Each item's index identifies one entity, so three returned rows produce three
            // EntityJob instances of the same item class.
            final Job sync = new EntityJob(logger, translator, itemClass, item.index());
            entityJobs.add(sync);
        }

        return entityJobs;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public int getJobType() {
        return 0;
    }

    @Override
    public String getName() {
        return null;
    }
}
