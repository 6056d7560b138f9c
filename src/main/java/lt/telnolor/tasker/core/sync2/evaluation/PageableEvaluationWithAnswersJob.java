/*
 * Downloads evaluations with answers page by page, using the same version-then-page flow as the
 * question download. createJobs queries "version" from EvaluationEntity rows while version is -1,
 * adapt stores the first row's value, and createCall passes it with the tracker's next page to
 * downloadEvaluations. setDependencyOutput records the response and feeds the tracker, and
 * clearDependency advances it. A non-empty successful page becomes a single EvaluationSyncJob.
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
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;
import lt.telnolor.tasker.core.evaluations.models.EvaluationWithAnswers;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;

import app.database.statement.RowIdJob;
import app.network.api.ApiCallJob;
import app.network.api.NetworkResponse;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import n.a.i.paging.PageTracker;
import storage.query.api.QueryAction;

import retrofit2.Call;

public class PageableEvaluationWithAnswersJob implements Skippable, ApiCallJob<ApiWrapper,
        PageableEntity<EvaluationWithAnswers>>, JobFactory<Object>, AdapterJob<Object, Job> {

    /**
     * Label text shared by getName and toString.
     */
    public static final String LABEL = "CustomPageableEvaluationQuestionJob(" + EvaluationWithAnswers.class + ")";
    @Override
    public String getName() {
        return LABEL;
    }

    NetworkResponse result;
    Paging paging = new PageTracker();
    /**
     * -1 means the version has not been loaded yet.
     */
    long version = -1;

    @Override
    public boolean shouldSkip() {
        // Returns the tracker's hasNextPage result as is.
        return paging.hasNextPage();
    }

    @Override
    public Call<PageableEntity<EvaluationWithAnswers>> createCall(ApiWrapper service) {
        // The service is cast to TaskerApi; version stays -1 if the lookup found no row.
        return ((TaskerApi) service.get()).downloadEvaluations(paging.getNextPage(), version);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Job adapt(int queryId, Object object) {
        // An empty query result leaves version at -1.
        List<RowIdJob> ids = (List<RowIdJob>) object;
        if(ids.size() == 0){
            return this;
        }
        RowIdJob rowIdJob = ids.get(0);
        // Only the first row's result becomes the version.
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
        // Forwards each cleared source so the tracker can advance its page.
        paging.advancePage(source);
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> source, Object output) {
        if (output instanceof NetworkResponse) {
            result = (NetworkResponse) output;
        }
        // Every output reaches the tracker with its source, whether or not it is a network
        // response.
        paging.onResult(source, output);
    }

    @Override
    public List<QueryAction> createJobs(int dataOutputIndex, Object dataInput) throws IllegalArgumentException {
        // Once the version is known, no lookup query is issued again.
        if(version > -1){
            return new LinkedList<QueryAction>();
        }
        return new LinkedList<QueryAction>() {{
            // The version is read from the evaluation rows that this download stores.
            add(new RowIdJob(EvaluationEntity.class, "version"));
        }};
    }


    @Override
    public String toString() {
        return "CustomPageableEvaluationQuestionJob(" + EvaluationWithAnswers.class + ")";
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
        final List items = ((PageableEntity) result.entity()).getItems();

        // An empty page yields null instead of a sync job with no items.
        if (items.size() == 0) {
            return null;
        }

        return new LinkedList<Job>() {{
            // The page's raw item list is passed whole to one EvaluationSyncJob.
            add(new EvaluationSyncJob(items));
        }};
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
