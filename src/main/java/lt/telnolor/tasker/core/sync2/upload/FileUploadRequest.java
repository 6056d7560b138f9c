/*
 * Uploads one task file and saves the result locally. createCall posts a multipart body made of
 * the entity guid, a part named "file", the checksum and the file, with the task guid as the first
 * argument. After the call, createJobs step 1 checks the NetworkResponse. On failure it logs and
 * writes nothing. On success it copies the server's guid into the local entity, resets the data
 * status and upserts it.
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
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.sync2.MultipartBodies;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.utils.Preconditions;
import org.jetbrains.annotations.NotNull;
import retrofit2.Call;

public class FileUploadRequest implements ApiCallJob<TaskerApi, FileEntity>, JobFactory<Object> {
    private static final String TAG = "h";
    /**
     * The entity is updated in place after a successful upload: its guid is changed and its data
     * status reset.
     */
    private final FileEntity entity;
    private final File file;

    private final Logger logger;

    /**
     * The StoredFile's File is taken once, here, and kept in a final field.
     */
    public FileUploadRequest(@NotNull Logger logger, @NotNull FileEntity entity, @NotNull StoredFile wrapper) {
        Preconditions.checkNotNull(entity);
        Preconditions.checkNotNull(wrapper);
        Preconditions.checkNotNull(logger);
        this.entity = entity;
        this.file = wrapper.getFile();
        this.logger = logger;
    }

    /**
     * FileSyncTask uses this constructor, passing the file it found on disk.
     */
    public FileUploadRequest(@NotNull Logger logger, @NotNull FileEntity entity, @NotNull File file) {
        Preconditions.checkNotNull(entity);
        Preconditions.checkNotNull(file);
        Preconditions.checkNotNull(logger);
        this.entity = entity;
        this.file = file;
        this.logger = logger;
    }

    @Override
    public Call<FileEntity> createCall(ApiWrapper<TaskerApi> taskerApiWrapper) throws IllegalArgumentException {
        // The task guid is the first argument. The entity guid and checksum travel in the
        // multipart body with the file part named "file".
        return taskerApiWrapper.get().postFile(entity.getTaskGuid(), MultipartBodies.createFileBodyWithGuid(entity.getGuid(),
                "file", entity.getChecksum(), file).build());
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        // NetworkResponseProcessor comes first and JobProcessor second.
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
                // Null and any type other than NetworkResponse are rejected.
                if (!(o instanceof NetworkResponse))
                    throw new IllegalArgumentException("should be BaseResponse ");

                NetworkResponse response = (NetworkResponse) o;

                // A failed response leaves the local entity untouched and returns null.
                if (!response.isSuccessful()) {
                    logger.debug(TAG, "file upload failed");
                    return null;
                }

                // The server's entity must be a FileEntity, because its guid is read next.
                if (!(response.entity() instanceof FileEntity))
                    throw new IllegalArgumentException("should be FileEntity ");

                FileEntity processedEntity = (FileEntity) response.entity();
                // The server's guid overwrites the local one before saving, so a record stored
                // locally as "a" and returned by the server as "b" is upserted as "b".
                entity.setGuid(processedEntity.getGuid());
                entity.resetDataStatus();

                return new LinkedList<QueryAction>() {
                    {
                        add(StatementFactory.upsertStatement(
                                FileEntity.class,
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
        // Nothing is queued after this upload.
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
        // Returns 0, while the sync tasks return 8001.
        return 0;
    }
}
