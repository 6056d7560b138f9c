/*
 * Builds one list query for evaluation entities from the selector given at construction, then
 * turns that query's rows into child jobs. createJobs hands the framework a single ListQuery.
 * generate later receives the finished query list and reads the rows of its first query. For each
 * evaluation it emits an index job for the record, followed by a selection job over
 * EvaluationAnswer built from an EvaluationGuidSelection of that record. The selector is the only
 * state and does not change after construction.
 */
package lt.telnolor.tasker.core.sync2.evaluation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.jobs.contract.GeneratorJob;
import lt.telnolor.sync_abs.core.processors.EnqueueProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer;
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;
import lt.telnolor.tasker.core.taskdays.EvaluationGuidSelection;

import app.database.cursor.ModelListMapper;
import app.database.statement.ListQuery;
import app.sync.contracts.JobFactory;
import app.sync.jobs.ChildIndexJob;
import app.sync.jobs.ChildSelectionJob;
import n.a.i.jobs.JobProcessor;
import storage.query.api.QueryAction;
import storage.query.api.QueryInfo;

public class EvaluationEntityJob implements JobFactory<Object>, GeneratorJob<List<ListQuery<EvaluationEntity>>> {

    
    /**
     * Query criteria passed unchanged into every ListQuery that createJobs builds; never null
     * after construction.
     */
    private QueryInfo selector;

    public EvaluationEntityJob(QueryInfo selector) {
        // Rejecting null here means createJobs never builds a query without criteria.
        if (selector == null) throw new IllegalArgumentException("selector is null");
        this.selector = selector;
    }

    @Override
    public List<Job> generate(int key, List<ListQuery<EvaluationEntity>> queryResult) {
        List<Job> result = new ArrayList<>();
        // Only index 0 is read, which matches the single query createJobs adds; an empty
        // queryResult list would make get(0) throw IndexOutOfBoundsException.
        List<EvaluationEntity> results = queryResult.get(0).result();
        // Two jobs per row, in order: for 3 evaluation rows the result holds 6 jobs, alternating
        // index job and answer selection job.
        for (EvaluationEntity record : results) {
            result.add(new ChildIndexJob(EvaluationEntity.class, record));
            
            result.add(new ChildSelectionJob(
                    EvaluationAnswer.class,
                    new EvaluationGuidSelection(record)));
        }

        return result;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
            add(EnqueueProcessor.class);
        }};
    }

    @Override
    public void clearDependency(Class<? extends Processor> source) {
    }

    @Override
    public List<QueryAction> createJobs(int key, Object referenceInput) throws IllegalArgumentException {
        // The key and referenceInput are ignored. ModelListMapper maps each row to an
        // EvaluationEntity, and those mapped rows are what generate reads back at index 0.
        List<QueryAction> result = new LinkedList<>();

        result.add(new ListQuery<EvaluationEntity>(EvaluationEntity.class,
                selector,
                new ModelListMapper(EvaluationEntity.class)));

        return result;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> source, Object output) { }

    @Override
    public int getJobType() {
        return 0;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
