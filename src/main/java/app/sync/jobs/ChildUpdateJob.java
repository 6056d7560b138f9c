/*
 * Job factory for batched updates. Each Update pairs the packed content to write with a QueryInfo
 * selection of the rows to change. createJobs turns the stored updates into one UpdateJob action
 * each, in array order, for the JobProcessor. The List constructor converts the list to an array
 * and hands it to the array constructor, which performs the null checks.
 */
package app.sync.jobs;

import android.content.ContentValues;

import java.util.LinkedList;
import java.util.List;

import app.database.statement.UpdateJob;
import storage.query.api.Packer;
import storage.query.api.QueryAction;
import storage.query.api.QueryInfo;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;

public class ChildUpdateJob<EntityType extends Packer<ContentValues>> implements JobFactory<Object> {
    /**
     * The target entity class; the generic bound requires it to pack itself into ContentValues.
     */
    Class<EntityType> entityClass;

    /**
     * One update: content holds the column values, selection picks which rows receive them.
     */
    public static class Update {
        public final Packer<ContentValues> content;
        public final QueryInfo selection;

        public Update(Packer<ContentValues> content, QueryInfo selection) {
            this.content = content;
            this.selection = selection;
        }
    }

    /**
     * Set once by the array constructor; an empty array is accepted and yields no actions.
     */
    Update[] updates;

    public ChildUpdateJob(Class<EntityType> entityClass, List<Update> contentList) {
        // A null list becomes a null array, so it reaches the array constructor's check and
        // throws. toArray takes a snapshot, so later changes to the list are not seen.
        this(entityClass, contentList != null ? contentList.toArray(new Update[contentList.size()]) : null);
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
        // Returns an empty list, not null, if updates is null.
        LinkedList<QueryAction> jobs = new LinkedList<>();
        if (updates == null) {
            return jobs;
        }

        // One UpdateJob per entry, in order: two updates give two actions. A null entry throws
        // NullPointerException when its content is read.
        for (Update update : updates) {
            jobs.add(new UpdateJob(entityClass, update.content, update.selection));
        }

        return jobs;
    }

    @Override
    public String toString() {
        // Includes the entity class for logging.
        return "GenericChildUpdateJob(" + entityClass + ")";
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
     * Throws IllegalArgumentException on a null class or a null array; the message includes the
     * class.
     */
    public ChildUpdateJob(Class<EntityType> entityClass, Update[] contents) {
        if (entityClass == null) {
            throw new IllegalArgumentException("model == null");
        }

        if (contents == null) {
            throw new IllegalArgumentException("content == null class:" + entityClass);
        }

        this.entityClass = entityClass;
        this.updates = contents;
    }
}
