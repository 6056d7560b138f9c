/*
 * Deletes a StoredFile as a converter job. Its only dependency is ConverterProcessor. convert
 * ignores its input, calls delete on the wrapper and returns null. No follow-up jobs are produced.
 */
package lt.telnolor.tasker.core.sync2.upload;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.Converter;
import lt.telnolor.sync_abs.core.processors.ConverterProcessor;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.utils.Preconditions;

public class WrapperCleanupTask implements Job, Converter {
    /**
     * Never null after construction, because the constructor checks it.
     */
    private StoredFile wrapper;

    public WrapperCleanupTask(StoredFile wrapper) {
        Preconditions.checkNotNull(wrapper, "wrapper can not be null");
        this.wrapper = wrapper;
    }

    @Override
    public Object convert(Object input) {
        // The input is not used. Deleting is the only effect, and the method always returns null.
        wrapper.delete();
        return null;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {

        return new LinkedList<Class<? extends Processor>>() {{
            // A single dependency, so the job runs only through ConverterProcessor's convert call.
            add(ConverterProcessor.class);
        }};
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> processor) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> processor, Object e) {

    }

    @Override
    public int getJobType() {
        // Returns 0, the same as the upload requests.
        return 0;
    }
}
