/*
 * Job factory that removes CoordinatesEntity rows matched by StaleCoordinatesSelection, running
 * under JobProcessor with job type 100001. It keeps no state: createJobs ignores its step and
 * input, and the dependency hooks do nothing.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.LinkedList;
import java.util.List;

import app.database.statement.DeleteSelectionJob;
import app.sync.contracts.JobFactory;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.models.core.CoordinatesEntity;
import lt.telnolor.tasker.core.taskdays.StaleCoordinatesSelection;
import n.a.i.jobs.JobProcessor;
import storage.query.api.QueryAction;

public class CoordinatesSyncProcessor implements JobFactory<Object> {

    @Override public int getJobType() {
        return 100001;
    }

    @Override public String getName() {
        return null;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
        }};
    }

    /**
     * Every call returns a fresh one-element list holding the same kind of delete, whatever the
     * step, so each step this factory is asked for yields one delete over the selection.
     */
    @Override
    public List<QueryAction> createJobs(int step, Object previousInput) throws IllegalArgumentException {
        List<QueryAction> r = new LinkedList<>();
        r.add(new DeleteSelectionJob(CoordinatesEntity.class, new StaleCoordinatesSelection()));
        return r;
    }

    @Override public List<Job> getFollowUpJobs() {
        return null;
    }

    @Override public void setDependencyOutput(Class<? extends Processor> previousProcessor, Object result) {

    }

    @Override public void clearDependency(Class<? extends Processor> dependencyType) {

    }

    @Override public boolean isValid() {
        return true;
    }
}
