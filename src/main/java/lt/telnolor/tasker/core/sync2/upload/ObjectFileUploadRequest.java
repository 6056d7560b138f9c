/*
 * Uploads one object file and records a successful upload locally. createCall builds a multipart
 * body from the entity guid, a part named "file", the checksum and the file. It posts that body
 * through postObjectsFileListByObject with the object guid as the first argument. createJobs step
 * 1 checks the NetworkResponse. A failure is logged and nothing is stored. A success resets the
 * entity's data status and upserts it.
 */
package lt.telnolor.tasker.core.sync2.upload;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import app.database.StatementFactory;
import app.logging.Logger;
import app.network.api.ApiCallJob;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import storage.query.api.QueryAction;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import app.network.api.NetworkResponse;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.models.ObjectFileEntity;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.sync2.MultipartBodies;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.utils.Preconditions;
import org.jetbrains.annotations.NotNull;
import retrofit2.Call;

public class ObjectFileUploadRequest implements ApiCallJob<TaskerApi, ObjectFileEntity>, JobFactory<Object> {
    private static final String TAG = "i";
    /**
     * Provides the object guid, entity guid and checksum for the request. Its data status is reset
     * in place after success.
     */
    private final ObjectFileEntity entity;
    private final File file;

    private final Logger logger;

    /**
     * Reads the File from the StoredFile once, at construction, into a final field.
     */
    public ObjectFileUploadRequest(@NotNull Logger logger, @NotNull ObjectFileEntity entity,
                                   @NotNull StoredFile wrapper) {
        Preconditions.checkNotNull(entity);
        Preconditions.checkNotNull(wrapper);
        Preconditions.checkNotNull(logger);
        this.entity = entity;
        this.file = wrapper.getFile();
        this.logger = logger;
    }

    /**
     * Takes a File directly, when the caller already has one.
     */
    public ObjectFileUploadRequest(@NotNull Logger logger, @NotNull ObjectFileEntity entity, @NotNull File file) {
        Preconditions.checkNotNull(entity);
        Preconditions.checkNotNull(file);
        Preconditions.checkNotNull(logger);
        this.entity = entity;
        this.file = file;
        this.logger = logger;
    }

    @Override
    public Call<ObjectFileEntity> createCall(ApiWrapper<TaskerApi> taskerApiWrapper) throws IllegalArgumentException {
        // The object guid is the first argument. The entity guid and checksum go into the
        // multipart body with the file part named "file".
        return taskerApiWrapper.get().postObjectsFileListByObject(entity.getObjectGuid(), MultipartBodies.createFileBodyWithGuid(entity.getGuid(),
                "file", entity.getChecksum(), file).build());
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        // The order is NetworkResponseProcessor, then JobProcessor.
        return new LinkedList<Class<? extends Processor>>() {
            {
                add(NetworkResponseProcessor.class);
                add(JobProcessor.class);
            }
        };
    }

    @Override
    public List<QueryAction> createJobs(int step, Object o) throws IllegalArgumentException {
        switch (step) {
            case 1:
                // Null and any other type are rejected.
                if (!(o instanceof NetworkResponse))
                    throw new IllegalArgumentException("should be BaseResponse ");

                NetworkResponse response = (NetworkResponse) o;

                // On failure nothing is saved, the entity keeps its current data status, and null
                // is returned.
                if (!response.isSuccessful()) {
                    logger.debug(TAG, "file upload failed");
                    return null;
                }

                // Only the type of the returned entity is checked. The saved values come from the
                // local entity.
                if (!(response.entity() instanceof ObjectFileEntity))
                    throw new IllegalArgumentException("should be ObjectFileEntity ");

                // The reset happens before the upsert is built, so the saved row carries the reset
                // status.
                entity.resetDataStatus();

                return new LinkedList<QueryAction>() {
                    {
                        add(StatementFactory.upsertStatement(
                                ObjectFileEntity.class,
                                entity
                        ));
                    }
                };
            default:
                // Step 0 and other steps produce no actions.
                return null;
        }
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // No further jobs follow this upload.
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
        // Returns 0, while the sync tasks use 8001.
        return 0;
    }
}
