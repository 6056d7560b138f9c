/*
 * Job factory that yields one delete action removing rows of the given entity class that match a
 * QueryInfo selection. It runs under JobProcessor, ignores dependency output and input, and
 * returns null names and follow-ups. The constructor rejects null arguments.
 */
package app.sync.jobs;

import java.util.LinkedList;
import java.util.List;

import app.database.StatementFactory;
import storage.query.api.IndexProvider;
import storage.query.api.QueryAction;
import storage.query.api.QueryInfo;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;

public class ChildSelectionJob<EntityType extends IndexProvider> implements JobFactory<Object> {
    /**
     * Protected, so subclasses can read or swap the entity class and selection used in createJobs.
     */
    protected Class<EntityType> entityClass;
    protected QueryInfo selection;

    /**
     * Throws IllegalArgumentException when either argument is null.
     */
    public ChildSelectionJob(Class<EntityType> entityClass, QueryInfo selection) {
        if (entityClass == null) {
            throw new IllegalArgumentException("childClass == null");
        }

        if (selection == null) {
            throw new IllegalArgumentException("selection == null");
        }

        this.entityClass = entityClass;
        this.selection = selection;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>(){
            {
                add(JobProcessor.class);
            }
        };
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> processorClass, Object input) {
    }

    @Override
    public void clearDependency(Class<? extends Processor> processorClass) {

    }

    @Override
    public List<QueryAction> createJobs(int jobId, Object input) throws IllegalArgumentException {
        // Returns an empty list, not null, when there is no selection.
        LinkedList<QueryAction> jobs = new LinkedList<>();
        if (selection == null) {
            return jobs;
        }

        // StatementFactory.deleteWhere turns the selection into the delete condition for
        // entityClass.
        jobs.add(StatementFactory.deleteWhere(entityClass, selection));
        return jobs;
    }

    @Override
    public int getJobType() {
        // Same -1 job type as the other child jobs.
        return -1;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // null here means there are no follow-up jobs.
        return null;
    }

    @Override
    public boolean isValid() {
        // Always valid; the constructor checks replace validation here.
        return true;
    }

    @Override
    public String getName() {
        return null;
    }
}
