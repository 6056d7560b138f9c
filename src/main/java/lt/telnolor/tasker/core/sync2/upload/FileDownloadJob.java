/*
 * Downloads the file behind one FileAttachment entity and records where it was stored. Five stages
 * run in dependency order. Index 0 loads the entity by guid. adapt keeps that entity and derives
 * its local target file. The network stage picks the download endpoint from the entity's data
 * class, a free-space check follows, and index 4 stores the file path and upserts the entity.
 * entity and file are set only by adapt, so createCall, getTask and createJobs at index 4 rely on
 * adapt having run first.
 */
package lt.telnolor.tasker.core.sync2.upload;

import app.database.StatementFactory;
import app.database.cursor.SingleModelMapper;
import app.db.selection.GuidSelection;
import app.database.statement.SingleQuery;
import app.network.api.ApiCallJob;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import storage.query.api.QueryAction;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import com.google.common.base.Strings;
import java.util.LinkedList;
import java.util.List;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.AdapterJob;
import lt.telnolor.sync_abs.core.processors.AdapterProcessor;
import lt.telnolor.tasker.core.media.FileSourceFactory;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.models.FileAttachment;
import lt.telnolor.tasker.core.models.ObjectFileEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentFileEntity;
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.sync2.contract.SyncTask;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.sync2.upsert.FreeSpaceCheckProcessor;
import lt.telnolor.tasker.core.utils.Preconditions;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class FileDownloadJob<T extends FileAttachment> implements
        ApiCallJob<TaskerApi, ResponseBody>,
        SyncTask,
        JobFactory<Object>,
        AdapterJob<Object, Object> {
    private T entity;
    private final Class<T> entityClass;
    private final Storage storage;
    private StoredFile file;
    private final String guid;
    /**
     * Reported as the task name; stays null when the three-argument constructor is used.
     */
    private String tag;

    public FileDownloadJob(Class<T> entityClass, Storage storage, String guid) {
        Preconditions.checkNotNull(guid, "guid can not be null");
        Preconditions.checkNotNull(entityClass, "entityClass can not be null");
        this.guid = guid;
        this.storage = storage;
        this.entityClass = entityClass;
    }

    public FileDownloadJob(Class<T> entityClass, Storage storage, String guid, String tag) {
        this(entityClass, storage, guid);
        this.tag = tag;
    }

    @Override
    public Object adapt(int i, Object object) {

        if (!(object instanceof List)) {
            throw new IllegalArgumentException("must be a list");
        }

        Object result = ((SingleQuery) ((LinkedList) object).get(0)).result();

        if (!(result instanceof FileAttachment)) {
            throw new IllegalArgumentException("object be a FileEntity");
        }
        // Unchecked cast to T; the input object is returned unchanged, so the next stage receives
        // the same list.
        T fileEntity = (T) result;
        this.entity = fileEntity;
        this.file = FileSourceFactory.forFileEntity(this.storage, fileEntity);
        return object;
    }

    @Override
    public StoredFile getTask() {
        return file;
    }

    @Override
    public Call<ResponseBody> createCall(ApiWrapper<TaskerApi> wrapper) throws IllegalArgumentException {

        if (wrapper == null) {
            throw new IllegalArgumentException("Cannot execute without a service!");
        }

        if (file == null) {
            throw new IllegalArgumentException("Cannot execute without FileWrapper!");
        }

        // Reached only after adapt, since file is set only there and together with entity; the
        // endpoint is keyed by the entity guid.
        if (entity.guid() == null) {
            throw new IllegalArgumentException("Cannot execute without fileId!");
        }

        // Dispatch on the entity's data class: for example, an entity reporting
        // ObjectFileEntity.class is fetched with getObjectFile(guid), and any class other than the
        // three listed ends in IllegalArgumentException.
        if (entity.getDataClass().equals(FileEntity.class)) {
            return wrapper.get().downloadFile(entity.guid());
        } else if (entity.getDataClass().equals(ObjectFileEntity.class)) {
            return wrapper.get().getObjectFile(entity.guid());
        } else if (entity.getDataClass().equals(EquipmentFileEntity.class)) {
            return wrapper.get().getEquipmentFile(entity.guid());
        }

        throw new IllegalArgumentException("getDataClass() is not supported by this job");
    }

    @Override
    public String getTaskName() {
        return tag;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        // The indices handled in createJobs, 0 and 4, are the positions of the two JobProcessor
        // entries in this list.
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
            add(AdapterProcessor.class);
            add(NetworkResponseProcessor.class);
            add(FreeSpaceCheckProcessor.class);
            add(JobProcessor.class);
        }};
    }

    @Override
    public List<QueryAction> createJobs(int processorIndex, Object data) throws IllegalArgumentException {
        switch (processorIndex) {
            case 0:
                return new LinkedList<QueryAction>() {{
                    add(new SingleQuery(entityClass, new GuidSelection(guid), new SingleModelMapper(entityClass)));
                }};
            case 4:
                // The path is recorded only when the file exists and its absolute path is
                // non-empty; otherwise the entity is upserted with its path unchanged.
                if (file.exists() && !Strings.isNullOrEmpty(file.getAbsolutePath())) {
                    entity.setFilePath(file.getAbsolutePath());
                }
                return new LinkedList<QueryAction>() {{
                    // Uses upsertStatement rather than upsertUnmarkedStatement; the entity must
                    // also implement Packer for this cast.
                    add(StatementFactory.upsertStatement(entityClass, (storage.query.api.Packer) entity));
                }};

            default:
                // Indices 1 to 3 and any index above 4 throw, since only the two JobProcessor
                // stages produce queries.
                throw new IllegalArgumentException("please check processors");
        }
    }

    @Override
    public void clearDependency(Class<? extends Processor> processorType) {

    }


    @Override
    public void setDependencyOutput(Class<? extends Processor> processorType, Object result) {

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getJobType() {
        return 5001;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
