package lt.telnolor.tasker.core.requests;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.DataChangeListener;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;

import app.network.api.ApiCallJob;
import app.network.api.NetworkResponse;
import app.network.processor.NetworkResponseProcessor;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;

/**
 * Base job for a single network call: the response passes through NetworkResponseProcessor, its
 * converted entity is kept, and it is then handed to handleResult or the error to handleError.
 */
public abstract class ResponseHandler<ResponseEntity, ConvertedEntity> implements ApiCallJob<TaskerApi, ResponseEntity>, DataChangeListener {

    private ConvertedEntity entity;

    @Override
    public List<Job> getFollowUpJobs() {
        // Returning null means no follow-up jobs are chained after this one.
        return null;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<>(Collections.singletonList(NetworkResponseProcessor.class));
    }

    /**
     * Keeps the converted entity of the network response.
     *
     * @param processor processor that returned data
     * @param result    network response
     * @see Processor
     * @see Job
     */
    @Override
    public void setDependencyOutput(Class<? extends Processor> processor, Object result) {
        // Unchecked cast; the entity must already be of ConvertedEntity type, otherwise a
        // ClassCastException appears later where it is used.
        entity = (ConvertedEntity) ((NetworkResponse) result).entity();
    }

    /**
     * @param processor processor attempting to start
     * @see Processor
     * @see Job
     */
    @Override
    public void clearDependency(Class<? extends Processor> processor) {

    }

    /**
     * Passes the kept entity to {@link #handleResult}.
     *
     * @see Job
     * @see Processor
     */
    @Nullable
    @Override
    public Job createSuccessResult() {
        // If no processor result arrived before success, the entity passed here is null.
        handleResult(entity);
        return null;
    }

    protected abstract void handleResult(ConvertedEntity entity);

    /**
     * Describes action when processor has failed
     *
     * @param error error
     * @see Processor
     * @see Job
     */
    @Nullable
    @Override
    public Job createErrorResult(Throwable error) {
        handleError(error);
        return null;
    }

    protected abstract void handleError(Throwable error);

    /**
     * @return true if this job is valid
     */
    @Override
    public boolean isValid() {
        return true;
    }

    public int getRepeatInterval() {
        // A negative interval marks the job as one-shot rather than repeating.
        return -1;
    }

    @Override
    public int getJobType() {
        // A single request the user waits for: the lowest type, so it runs first.
        return 0;
    }
}
