/*
 * Sends an evaluation upload bundle to the server and, on success, writes every uploaded
 * evaluation and note back locally with its data status reset. createCall builds the POST from the
 * upload held since construction. The response processed by NetworkResponseProcessor arrives as
 * the source of createJobs. The upsert statements it returns are QueryActions, listed for the
 * JobProcessor dependency. The statements are built from the uploaded objects, not from the items
 * in the response body.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.database.StatementFactory;
import app.logging.Logger;
import app.network.api.ApiCallJob;
import app.network.api.NetworkEntity;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import app.sync.contracts.JobFactory;
import lt.telnolor.network.entities.generic.PageableEntity;
import app.network.api.NetworkResponse;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;
import lt.telnolor.tasker.core.evaluations.models.EvaluationNote;
import lt.telnolor.tasker.core.evaluations.models.EvaluationWithAnswers;
import lt.telnolor.tasker.core.evaluations.models.EvaluationWithAnswersUpload;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import n.a.i.jobs.JobProcessor;
import retrofit2.Call;
import storage.query.api.QueryAction;

@SuppressWarnings("unchecked")
public class EvaluationUploadJob implements JobFactory<Object>, ApiCallJob<TaskerApi, PageableEntity<EvaluationWithAnswers>> {
    /**
     * Log tag used only by the debug line in createJobs.
     */
    private static final String TAG = 'i'+"";
    private EvaluationWithAnswersUpload upload;
    private Logger logger;

    public EvaluationUploadJob(Logger logger, EvaluationWithAnswersUpload uploadEntity) {
        // The upload bundle is required, because createCall and createJobs both read it without
        // further checks.
        if (uploadEntity == null) {
            throw new IllegalArgumentException("uploadEntity can not be null");
        }
        this.upload = uploadEntity;
        this.logger = logger;
    }

    @Override
    public String getName() {
        return EvaluationUploadJob.class.getSimpleName();
    }

    @Override
    public Call<PageableEntity<EvaluationWithAnswers>> createCall(ApiWrapper<TaskerApi> service) throws IllegalArgumentException {
        // Both the wrapper and the api object it holds must be present. Otherwise an
        // IllegalArgumentException is thrown before any call is built.
        if (service == null)
            throw new IllegalArgumentException("service == null");
        if (service.get() == null)
            throw new IllegalArgumentException("service.get() == null");
        return service.get().postEvaluationWithAnswers(upload);
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NetworkResponseProcessor.class);
            add(JobProcessor.class);
        }};
    }

    @Override
    public List<QueryAction> createJobs(int stepId, Object source) throws IllegalArgumentException {
        if (!(source instanceof NetworkResponse)) {
            throw new IllegalArgumentException("input must be a BasicResponse");
        }
        NetworkResponse response = (NetworkResponse) source;
        // A failed response returns null rather than an empty list. No statement is produced, so
        // the local evaluations and notes keep their current data status.
        if (!response.isSuccessful()) {
            return null;
        }
        NetworkEntity networkEntity = response.entity();
        // A successful response whose body is not a PageableEntity throws instead of being
        // skipped.
        if (!(networkEntity instanceof PageableEntity)) {
            throw new IllegalArgumentException("networkEntity must be a EvaluationWithAnswersUpload");
        }
        PageableEntity<EvaluationWithAnswers> entity = (PageableEntity<EvaluationWithAnswers>) networkEntity;
        List<EvaluationWithAnswers> items = entity.getItems();
        List<QueryAction> evaluationStatements = new ArrayList<>();
        for (EvaluationEntity evaluation : upload.getEvaluations()) {
            BaseDbEntity child = evaluation;
            // resetDataStatus changes the entity objects held inside the upload bundle before they
            // are upserted, so the rows saved locally no longer carry their changed status.
            child.resetDataStatus();
            evaluationStatements.add(StatementFactory.upsertStatement(EvaluationEntity.class, child));
        }
        // Notes follow the evaluations in the same list. For example, two evaluations and three
        // notes give five statements, and the debug line logs size 5.
        for (EvaluationNote note : upload.getEvaluationNotes()) {
            BaseDbEntity child = note;
            child.resetDataStatus();
            evaluationStatements.add(StatementFactory.upsertStatement(EvaluationNote.class, child));
        }
        logger.debug(TAG, "evaluationStatements size : "+evaluationStatements.size());
        return evaluationStatements;
    }


    @Override
    public void clearDependency(Class<? extends Processor> processor) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> processor, Object result) {

    }

    @Override
    public int getJobType() {
        return 3600;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
