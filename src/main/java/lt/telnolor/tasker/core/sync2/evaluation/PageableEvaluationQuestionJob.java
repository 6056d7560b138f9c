/*
 * Downloads evaluation questions page by page after first looking up a stored version. While
 * version is still -1, createJobs emits a RowIdJob reading "version" from EvaluationQuestion rows.
 * adapt receives that query's result and stores the value. createCall then requests the tracker's
 * next page with that version. setDependencyOutput keeps the network response and passes every
 * output to the PageTracker, and clearDependency advances it. getFollowUpJobs upserts the page's
 * questions and each question's criteria.
 */
package lt.telnolor.tasker.core.sync2.evaluation;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.network.entities.generic.PageableEntity;
import lt.telnolor.sync_abs.core.jobs.contract.AdapterJob;
import lt.telnolor.sync_abs.core.processors.AdapterProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Paging;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.job.Skippable;
import lt.telnolor.tasker.core.evaluations.models.EvaluationCriteria;
import lt.telnolor.tasker.core.evaluations.models.EvaluationQuestion;
import lt.telnolor.tasker.core.evaluations.models.EvaluationQuestionWithCriteria;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;

import app.database.statement.RowIdJob;
import app.network.api.ApiCallJob;
import app.network.api.NetworkResponse;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import app.sync.contracts.JobFactory;
import app.sync.jobs.ChildUpsertJob;
import n.a.i.jobs.JobProcessor;
import n.a.i.paging.PageTracker;
import storage.query.api.QueryAction;

import retrofit2.Call;

public class PageableEvaluationQuestionJob implements Skippable, ApiCallJob<ApiWrapper,
        PageableEntity<EvaluationQuestionWithCriteria>>, JobFactory<Object>, AdapterJob<Object, Job> {

    /**
     * Latest network response; each new page's response replaces the previous one.
     */
    NetworkResponse result;
    /**
     * Paging state shared by shouldSkip, createCall, setDependencyOutput and clearDependency.
     */
    Paging paging = new PageTracker();
    /**
     * -1 means the version has not been loaded; createJobs uses this to decide whether to query
     * for it.
     */
    long version = -1;

    @Override
    public boolean shouldSkip() {
        // Returns the tracker's hasNextPage result as is.
        return paging.hasNextPage();
    }

    @Override
    public Call<PageableEntity<EvaluationQuestionWithCriteria>> createCall(ApiWrapper service) {
        // The service is cast to TaskerApi; version is still -1 here if the lookup returned no
        // row.
        return ((TaskerApi) service.get()).downloadEvaluationQuestions(paging.getNextPage(), version);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Job adapt(int queryId, Object object) {
        // Expects the RowIdJob list produced by the query from createJobs; an empty list keeps
        // version at -1 and still returns this job.
        List<RowIdJob> ids = (List<RowIdJob>) object;
        if(ids.size() == 0){
            return this;
        }
        RowIdJob rowIdJob = ids.get(0);
        // Only the first row's result is used as the version.
        version = rowIdJob.result();
        return this;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class); //for paging jobs
            add(AdapterProcessor.class); //for query jobs (results)
            add(NetworkResponseProcessor.class); //for network result
        }};
    }

    @Override
    public void clearDependency(Class<? extends Processor> source) {
        // Every cleared source is forwarded to the tracker so it can move on to the next page.
        paging.advancePage(source);
    }

    /**
     *
     * @param source processor or job type who produced the output
     * @param output output object
     */
    @Override
    public void setDependencyOutput(Class<? extends Processor> source, Object output) {
        if (output instanceof NetworkResponse) {
            result = (NetworkResponse) output;
        }
        // Every output reaches the tracker with its source, not only network responses.
        paging.onResult(source, output);
    }

    @Override
    public List<QueryAction> createJobs(int id, Object dataInput) throws IllegalArgumentException {
        // Once a version is loaded, no further lookup query is issued.
        if(version > -1){
            return new LinkedList<QueryAction>();
        }
        return new LinkedList<QueryAction>() {{
            add(new RowIdJob(EvaluationQuestion.class, "version"));
        }};
    }

    @Override
    public String toString() {
        return "CustomPageableEvaluationQuestionJob(" + EvaluationQuestionWithCriteria.class + ")";
    }

    @Override
    public List<Job> getFollowUpJobs() {
        if (result == null) {
            return null;
        }
        if (!result.isSuccessful()) {
            return null;
        }
        if (!(result.entity() instanceof PageableEntity)) {
            return null;
        }
        // Raw list; its items are copied into an EvaluationQuestion array for the question upsert,
        // and the same list is then walked for criteria.
        final List list = ((PageableEntity) result.entity()).getItems();
        final EvaluationQuestion[] items = (EvaluationQuestion[]) list.toArray(new EvaluationQuestion[list.size()]);

        return new LinkedList<Job>() {{
            add(new ChildUpsertJob(EvaluationQuestion.class, items));
            // The same list is reinterpreted as question-with-criteria items; an item without a
            // criteria array gets no criteria upsert.
            List<EvaluationQuestionWithCriteria> questions = list;
            for(EvaluationQuestionWithCriteria item : questions){

                EvaluationCriteria[] criterias = item.getEvaluationCriterias();
                if (criterias == null) {
                    continue;
                }

                // link each criteria to its question
                for(EvaluationCriteria child : criterias){
                    // Each criterion is changed in place to carry its question's index() as
                    // question guid before the criteria upsert is built.
                    child.setEvaluationQuestionGuid(item.index());
                }

                add(new ChildUpsertJob(EvaluationCriteria.class, item.getEvaluationCriterias()));
            }
        }};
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
    public int getJobType() {
        return -1;
    }
}
