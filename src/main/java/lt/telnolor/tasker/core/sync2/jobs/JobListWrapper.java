/*
 * A job that does no work beyond its NullProcessor dependency and simply releases a list of jobs
 * it was built with as its follow-ups.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import static lt.telnolor.tasker.core.utils.Preconditions.checkNotNull;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.processors.NullProcessor;

public class JobListWrapper implements Job {
    private List<Job> jobs;

    /**
     * The list must be non-null. It is stored by reference, so later changes to the caller's list
     * appear in getFollowUpJobs.
     */
    public JobListWrapper(List<Job> jobs) {
        checkNotNull(jobs);
        this.jobs = jobs;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NullProcessor.class);
        }};
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> type, Object processorResult) {

    }

    @Override
    public void clearDependency(Class<? extends Processor> type) {

    }

    @Override
    public int getJobType() {
        return 0;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // Returns the same list instance on every call, not a copy.
        return jobs;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String getName() {
        return "EmptyListJob.class";
    }
}
