/*
 * Uploads one task request file and records a successful upload locally. createCall posts a
 * multipart body made of a part named "file", the checksum and the file, with the task request
 * guid as the first argument. Unlike the other upload requests, it puts no entity guid in the
 * body. createJobs step 1 reads the NetworkResponse. A failure is logged and nothing is written. A
 * success resets the entity's data status and upserts it.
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
import lt.telnolor.tasker.core.models.TaskRequestFileEntity;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.sync2.MultipartBodies;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.utils.Preconditions;
import org.jetbrains.annotations.NotNull;
import retrofit2.Call;

public class TaskRequestFileUploadRequest implements ApiCallJob<TaskerApi, TaskRequestFileEntity>, JobFactory<Object> {
    private static final String TAG = "j";
    /**
     * Provides the task request guid and checksum. Its data status is reset in place after a
     * successful upload.
     */
    private final TaskRequestFileEntity entity;
    private final File file;

    private final Logger logger;

    /**
     * The File is taken from the StoredFile once, here, and held in a final field.
     */
    public TaskRequestFileUploadRequest(@NotNull Logger logger, @NotNull TaskRequestFileEntity entity,
                                        @NotNull StoredFile wrapper) {
        Preconditions.checkNotNull(entity);
        Preconditions.checkNotNull(wrapper);
        Preconditions.checkNotNull(logger);
        this.entity = entity;
        this.file = wrapper.getFile();
        this.logger = logger;
    }

    /**
     * Accepts a File directly when no StoredFile is involved.
     */
    public TaskRequestFileUploadRequest(@NotNull Logger logger, @NotNull TaskRequestFileEntity entity, @NotNull File file) {
        Preconditions.checkNotNull(entity);
        Preconditions.checkNotNull(file);
        Preconditions.checkNotNull(logger);
        this.entity = entity;
        this.file = file;
        this.logger = logger;
    }

    @Override
    public Call<TaskRequestFileEntity> createCall(ApiWrapper<TaskerApi> taskerApiWrapper) throws IllegalArgumentException {
        // createFileBody is called without a guid, so the body carries only the file part named
        // "file" and the checksum. The task request guid goes as the first argument.
        return taskerApiWrapper.get().postTaskRequestFile(entity.getTaskRequestGuid(), MultipartBodies.createFileBody(
                "file", entity.getChecksum(), file).build());
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        // NetworkResponseProcessor first, JobProcessor second.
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
                // Null and any type other than NetworkResponse throw here.
                if (!(o instanceof NetworkResponse))
                    throw new IllegalArgumentException("should be BaseResponse ");

                NetworkResponse response = (NetworkResponse) o;

                // A failed upload writes nothing and returns null, so the entity's data status
                // stays as it was.
                if (!response.isSuccessful()) {
                    logger.debug(TAG, "file upload failed");
                    return null;
                }

                // Only the type of the server's entity is checked. What gets stored is the local
                // entity.
                if (!(response.entity() instanceof TaskRequestFileEntity))
                    throw new IllegalArgumentException("should be FileEntity ");

                // Resetting first means the upsert below saves the reset status.
                entity.resetDataStatus();

                return new LinkedList<QueryAction>() {
                    {
                        add(StatementFactory.upsertStatement(
                                TaskRequestFileEntity.class,
                                entity
                        ));
                    }
                };
            default:
                // Step 0 and any other step return no actions.
                return null;
        }
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // This upload starts no follow-up jobs.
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
        // Returns 0, the same as the other upload requests.
        return 0;
    }
}
