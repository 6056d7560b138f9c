/*
 * Uploads one equipment file and records a successful upload locally. createCall builds a
 * multipart body from the entity guid, a part named "file", the checksum and the file. It posts
 * that body with the equipment guid as the first argument. createJobs step 1 then checks the
 * NetworkResponse. A failed response is logged and nothing is written. A successful one resets the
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
import lt.telnolor.tasker.core.models.equipments.EquipmentFileEntity;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.sync2.MultipartBodies;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.utils.Preconditions;
import org.jetbrains.annotations.NotNull;
import retrofit2.Call;

public class EquipmentFileUploadRequest implements ApiCallJob<TaskerApi, EquipmentFileEntity>, JobFactory<Object> {
    private static final String TAG = "g";
    /**
     * Used for both the request body and the upsert after success. Its data status is changed in
     * place.
     */
    private final EquipmentFileEntity entity;
    private final File file;

    private final Logger logger;

    /**
     * The File is read from the StoredFile once, here, and kept in a final field.
     */
    public EquipmentFileUploadRequest(@NotNull Logger logger, @NotNull EquipmentFileEntity entity,
                                      @NotNull StoredFile wrapper) {
        Preconditions.checkNotNull(entity);
        Preconditions.checkNotNull(wrapper);
        Preconditions.checkNotNull(logger);
        this.entity = entity;
        this.file = wrapper.getFile();
        this.logger = logger;
    }

    /**
     * EquipmentFileSyncTask uses this constructor, passing the file it found on disk.
     */
    public EquipmentFileUploadRequest(@NotNull Logger logger, @NotNull EquipmentFileEntity entity, @NotNull File file) {
        Preconditions.checkNotNull(entity);
        Preconditions.checkNotNull(file);
        Preconditions.checkNotNull(logger);
        this.entity = entity;
        this.file = file;
        this.logger = logger;
    }

    @Override
    public Call<EquipmentFileEntity> createCall(ApiWrapper<TaskerApi> taskerApiWrapper) throws IllegalArgumentException {
        // The equipment guid is the first argument. The entity guid and checksum go into the
        // multipart body along with the file part named "file".
        return taskerApiWrapper.get().postEquipmentsFile(entity.getEquipmentGuid(), MultipartBodies.createFileBodyWithGuid(entity.getGuid(),
                "file", entity.getChecksum(), file).build());
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        // NetworkResponseProcessor first, then JobProcessor.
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

                // On failure nothing is written, so the entity keeps its current data status and
                // the caller gets null.
                if (!response.isSuccessful()) {
                    logger.debug(TAG, "file upload failed");
                    return null;
                }

                // Only the type of the server's entity is checked. The values stored below come
                // from the local entity.
                if (!(response.entity() instanceof EquipmentFileEntity))
                    throw new IllegalArgumentException("should be EquipmentFileEntity ");

                // The status is reset before the upsert is built, so the reset value is what gets
                // saved.
                entity.resetDataStatus();

                return new LinkedList<QueryAction>() {
                    {
                        add(StatementFactory.upsertStatement(
                                EquipmentFileEntity.class,
                                entity
                        ));
                    }
                };
            default:
                // Step 0 and any other step produce no actions.
                return null;
        }
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // The upload starts no further jobs.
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
