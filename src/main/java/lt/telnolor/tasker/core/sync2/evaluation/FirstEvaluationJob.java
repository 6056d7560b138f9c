/*
 * Downloads the first-data evaluation bundle and turns a successful response into upsert jobs.
 * createCall issues the request, and the framework delivers the NetworkResponse through
 * setDependencyOutput, which stores it in result. Both getFollowUpJobs and parentOutput read that
 * field, so they see null until the response has arrived. Follow-ups upsert forms, questions and
 * each question's criteria, plus one EvaluationSyncJob for evaluations with answers when that
 * array is non-empty.
 */
package lt.telnolor.tasker.core.sync2.evaluation;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.ParentJob;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.evaluations.models.EvaluationCriteria;
import lt.telnolor.tasker.core.evaluations.models.EvaluationForm;
import lt.telnolor.tasker.core.evaluations.models.EvaluationQuestion;
import lt.telnolor.tasker.core.evaluations.models.EvaluationQuestionWithCriteria;
import lt.telnolor.tasker.core.evaluations.models.FirstDataEvaluation;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;

import app.network.api.ApiCallJob;
import app.network.api.NetworkResponse;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import app.sync.jobs.ChildUpsertJob;

import retrofit2.Call;

public class FirstEvaluationJob implements ApiCallJob<TaskerApi, FirstDataEvaluation>, ParentJob<NetworkResponse> {

    /**
     * Latest network response; null until setDependencyOutput receives one.
     */
    NetworkResponse result;

    @Override
    public Call<FirstDataEvaluation> createCall(ApiWrapper<TaskerApi> service) throws IllegalArgumentException {
        // Checked before use so a missing wrapper fails with a clear message instead of a
        // NullPointerException on get().
        if (service == null) {
            throw new IllegalArgumentException("service == null");
        }
        return service.get().downloadFirstDataEvaluation();
    }

    @Override
    public NetworkResponse parentOutput() {
        return result;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NetworkResponseProcessor.class); //for network result
        }};
    }

    @Override
    public void clearDependency(Class<? extends Processor> source) {
    }

    /**
     *
     * @param source processor or job type who produced the output
     * @param output output object
     */
    @Override
    public void setDependencyOutput(Class<? extends Processor> source, Object output) {
        // Outputs of any other type are ignored and leave result unchanged.
        if (output instanceof NetworkResponse) {
            result = (NetworkResponse) output;
            return;
        }
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // A missing response, a failed one, or an entity of another type each yield null rather
        // than an empty list.
        if (result == null) {
            return null;
        }
        if (!result.isSuccessful()) {
            return null;
        }
        if (!(result.entity() instanceof FirstDataEvaluation)) {
            return null;
        }
        final FirstDataEvaluation items = (FirstDataEvaluation) result.entity();

        return new LinkedList<Job>() {{
            add(new ChildUpsertJob(EvaluationForm.class, items.getEvaluationsForms()));
            // The array holds EvaluationQuestionWithCriteria items but is upserted under
            // EvaluationQuestion; the same array is walked below for criteria.
            add(new ChildUpsertJob(EvaluationQuestion.class, items.getEvaluationsQuestions()));
            for(EvaluationQuestionWithCriteria item : items.getEvaluationsQuestions()){

                EvaluationCriteria[] criterias = item.getEvaluationCriterias();
                // A question with no criteria array adds no job; with 3 questions where one has
                // null criteria, 2 criteria upserts are added.
                if (criterias == null) {
                    continue;
                }

                // link each criteria to its question
                for(EvaluationCriteria child : criterias){
                    // Each criterion is changed in place to carry its question's index() as
                    // question guid before its upsert job is built.
                    child.setEvaluationQuestionGuid(item.index());
                }

                add(new ChildUpsertJob(EvaluationCriteria.class, item.getEvaluationCriterias()));
            }
            // An empty answers array adds no sync job; the array itself is dereferenced without a
            // null check.
            if(items.getEvaluationWithAnswer().length != 0) {
                add(new EvaluationSyncJob(items.getEvaluationWithAnswer()));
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
        return 1005;
    }

    @Override
    public String toString() {
        return "FirstEvaluationJob(Network)";
    }
}
