/*
 * Turns an array of custom-field entities of one model class into a batch of database upsert
 * operations. It declares DbUpsertJobHandler as its only dependency and ignores any dependency
 * output. buildUpserts maps each entity to a DbUpsertItem restricted to that entity's own field
 * selection. It schedules no follow-up jobs.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.customfields.CustomFieldValue;
import lt.telnolor.tasker.core.sync2.dbops.DbUpsertItem;
import lt.telnolor.tasker.core.sync2.dbops.UpsertBatchJob;
import lt.telnolor.tasker.core.sync2.dbops.UpsertOperation;
import lt.telnolor.tasker.core.sync2.upsert.DbUpsertJobHandler;

/**
 * EntityType must be both a BaseDbEntity and a CustomFieldValue, so each element is a storable row
 * that can also report its field selection.
 */
public class CustomFieldsUpsertJob<EntityType extends BaseDbEntity & CustomFieldValue> implements UpsertBatchJob {

    EntityType[] content;
    Class<EntityType> modelClass;

    /**
     * Both arguments are required, and a null for either throws IllegalArgumentException. The
     * array is kept by reference, so later changes to its elements show up in buildUpserts.
     */
    public CustomFieldsUpsertJob(Class<EntityType> model, EntityType[] contents) {
        if (model == null) {
            throw new IllegalArgumentException("model == null");
        }
        if (contents == null) {
            throw new IllegalArgumentException("content == null class:" + model);
        }

        modelClass = model;
        content = contents;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {
            {
                add(DbUpsertJobHandler.class);
            }
        };
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> type, Object processorResult) {

    }

    @Override
    public void clearDependency(Class<? extends Processor> type) {

    }

    @NotNull
    @Override
    public List<UpsertOperation> buildUpserts(int expectedRows, @Nullable Object metaData) {
        List<UpsertOperation> result = new ArrayList<>();
        // The constructor already rejects null, so this branch only applies if the package-visible
        // field is set to null afterwards.
        if (content == null) {
            return result;
        }

        for (EntityType dbEntity : content) {
            result.add(new DbUpsertItem(modelClass, dbEntity, dbEntity.getFieldSelection()));
        }
        return result;
    }

    @Override
    public int getJobType() {
        return -1;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String toString() {
        return "CustomFieldsUpsertJob(" + modelClass + ")";
    }

    @Override
    public String getName() {
        return null;
    }
}
