/*
 * Processor that reports the step's progress value, together with the injected AppSettings, to
 * jobs implementing ProgressCallback. isInputValid checks only the job type. process returns the
 * input unchanged so the chain can continue.
 */
package lt.telnolor.tasker.core.sync2.upsert;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;
import lt.telnolor.tasker.core.sync2.callbacks.ProgressCallback;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

/**
 * Processor for notifying progress to jobs, together with the local storage.
 */
public class StorageJobProcessor implements Processor<Object, Object> {
    private AppSettings storage;

    /**
     * @param storage reference to the local storage, which will be passed to
     *                {@link lt.telnolor.tasker.core.sync2.callbacks.ProgressCallback} jobs
     */
    public StorageJobProcessor(AppSettings storage) {
        // A null storage fails at construction, so callbacks never receive null.
        Preconditions.checkNotNull(storage, "storage is null");
        this.storage = storage;
    }

    @Override
    public Class<? extends Processor> getProcessorClass() {
        return StorageJobProcessor.class;
    }

    @Override
    public Class<Object> getInputClass() {
        return Object.class;
    }

    @Override
    public boolean isInputValid(Job job, Object response) {
        // The response is not checked; any value, including null, is accepted.
        if (!(job instanceof ProgressCallback)) {
            return false;
        }
        return true;
    }

    @Override
    public Object process(int progress, Job job, Object response) throws ProcessorException {
        ((ProgressCallback) job).notifyProgress(progress, storage);
        // Passes the input through untouched after notifying the job; a job of another type would
        // already have thrown ClassCastException in the cast above.
        return response;
    }
}
