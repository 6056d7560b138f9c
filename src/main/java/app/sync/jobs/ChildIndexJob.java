/*
 * Job factory that yields one delete action for rows of the given entity class, matched through an
 * IndexProvider. It depends only on JobProcessor, so it runs in that processor. It ignores
 * dependency output, is always valid, and has no follow-up jobs.
 */
package app.sync.jobs;

import java.util.LinkedList;
import java.util.List;

import app.database.StatementFactory;
import storage.query.api.IndexProvider;
import storage.query.api.QueryAction;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;

public class ChildIndexJob <EntityType extends IndexProvider> implements JobFactory<Object> {
    /**
     * The entity whose rows are deleted; the generic bound requires it to implement IndexProvider.
     */
    Class<EntityType> entityClass;

    IndexProvider indexable;

    /**
     * Rejects a null class or null index provider with IllegalArgumentException, so a bad job
     * fails when it is built, not when it runs.
     */
    public ChildIndexJob(Class<EntityType> entityClass, IndexProvider indexable) {
        if (entityClass == null) {
            throw new IllegalArgumentException("childClass == null");
        }

        if (indexable == null) {
            throw new IllegalArgumentException("indexable == null");
        }

        this.entityClass = entityClass;
        this.indexable = indexable;
    }

    @Override
    public String getName() {
        // Returns null; callers that display names must handle it.
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> processorClass) {

    }

    @Override
    public boolean isValid() {
        return true;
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
    public List<QueryAction> createJobs(int jobId, Object input) throws IllegalArgumentException {
        // The list is created before the null check, so callers get an empty list, never null.
        LinkedList<QueryAction> jobs = new LinkedList<>();
        if (indexable == null) {
            return jobs;
        }

        // StatementFactory.deleteIndexable builds the delete for entityClass from the index
        // provider; the list holds this one action.
        jobs.add(StatementFactory.deleteIndexable(entityClass, indexable));
        return jobs;
    }

    @Override
    public int getJobType() {
        // Job type -1, the same value as the other child jobs in this package.
        return -1;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // Returns null, not an empty list.
        return null;
    }
}
