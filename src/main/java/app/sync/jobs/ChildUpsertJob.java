/*
 * Job factory that writes a batch of packed rows for one entity class as a single upsert action.
 * It runs in JobProcessor and ignores dependency output and input. The page, list and
 * single-entity jobs in this package create it as their follow-up.
 */
package app.sync.jobs;

import android.content.ContentValues;

import java.util.LinkedList;
import java.util.List;

import app.database.StatementFactory;
import storage.query.api.Packer;
import storage.query.api.QueryAction;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;

public class ChildUpsertJob <EntityType extends Packer<ContentValues>> implements JobFactory<Object> {
    Class<EntityType> entityClass;

    /**
     * A raw array built from packers; the array is stored as passed, not copied.
     */
    Packer<ContentValues>[] contents;

    public ChildUpsertJob(Class<EntityType> entityClass, List<Packer<ContentValues>> contents) {
        // Builds the raw Packer array, an unchecked conversion. A null list reaches the array
        // constructor as null and throws there. toArray snapshots the list, so later list changes
        // are not seen.
        this(entityClass, contents != null ? contents.toArray(new Packer[contents.size()]) : null);
    }

    @Override
    public String getName() {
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
        LinkedList<QueryAction> jobs = new LinkedList<>();
        // Returns an empty list, not null, if contents is null.
        if (contents == null) {
            return jobs;
        }

        // All packers go into one StatementFactory.upsertUnmarkedStatement action, so 50 items
        // yield one action. An empty array still produces that one action.
        jobs.add(StatementFactory.upsertUnmarkedStatement(entityClass, contents));

        return jobs;
    }

    @Override
    public String toString() {
        // Names the entity class for logs.
        return "GenericChildUpsertJob(" + entityClass + ")";
    }

    @Override
    public int getJobType() {
        return -1;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }

    /**
     * Throws IllegalArgumentException for a null class or array; an empty array is accepted.
     */
    public ChildUpsertJob(Class<EntityType> entityClass, Packer<ContentValues>[] contents) {
        if (entityClass == null) {
            throw new IllegalArgumentException("model == null");
        }

        if (contents == null) {
            throw new IllegalArgumentException("content == null class:" + entityClass);
        }

        this.entityClass = entityClass;
        this.contents = contents;
    }
}
