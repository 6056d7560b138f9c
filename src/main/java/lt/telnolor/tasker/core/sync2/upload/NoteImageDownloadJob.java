/*
 * Downloads the image file of one ImageEntity chosen by guid and reports completion on the event
 * bus. Six stages run in dependency order. Index 0 loads the entity. adapt stores it and derives
 * the local file. The network stage streams the image by its path, a free-space check follows,
 * index 4 records the file path and upserts the entity, and the callback stage posts a finished
 * status under the tag. entity and file are set only in adapt, so later stages rely on it having
 * run first.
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
import app.sync.events.SyncEventBus;
import app.sync.jobs.JobStatusInfo;
import app.sync.jobs.OperationStatus;
import n.a.i.jobs.JobProcessor;
import com.google.common.base.Strings;
import java.util.LinkedList;
import java.util.List;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.AdapterJob;
import lt.telnolor.sync_abs.core.jobs.contract.CallbackJob;
import lt.telnolor.sync_abs.core.processors.AdapterProcessor;
import lt.telnolor.sync_abs.core.processors.CallbackProcessor;
import lt.telnolor.tasker.core.media.FileSourceFactory;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.models.ImageEntity;
import lt.telnolor.tasker.core.sync2.contract.SyncTask;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.sync2.upsert.FreeSpaceCheckProcessor;
import lt.telnolor.tasker.core.utils.Preconditions;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class NoteImageDownloadJob implements
        ApiCallJob<TaskerApi, ResponseBody>,
        SyncTask,
        JobFactory<Object>,
        AdapterJob<Object, Object>,
        CallbackJob {
    private ImageEntity entity;
    private final Storage storage;
    private StoredFile file;
    private final String guid;
    private String tag;

    /**
     * All three arguments are required; the tag is also the name sent with the finished status in
     * execute.
     */
    public NoteImageDownloadJob(String tag, Storage storage, String guid) {
        Preconditions.checkNotNull(tag, "tag can not be null");
        Preconditions.checkNotNull(guid, "guid can not be null");
        Preconditions.checkNotNull(storage, "storage can not be null");

        this.storage = storage;
        this.guid = guid;
        this.tag = tag;
    }

    @Override
    public Object adapt(int i, Object object) {
        if (!(object instanceof List)) {
            throw new IllegalArgumentException("must be a list");
        }

        Object result = ((SingleQuery) ((LinkedList) object).get(0)).result();
        if (!(result instanceof ImageEntity)) {
            throw new IllegalArgumentException("object be a ImageEntity");
        }
        ImageEntity imageEntity = (ImageEntity) result;
        this.entity = imageEntity;
        // The target location comes from the image-specific factory method, not the one
        // FileDownloadJob uses.
        this.file = FileSourceFactory.forImage(this.storage, imageEntity);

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

        // Requires a stored index; the stream is then requested by the entity's path rather than
        // by its guid.
        if (entity.index() == null) {
            throw new IllegalArgumentException("Cannot execute without fileId!");
        }

        return wrapper.get().getNoteImageStream(entity.getPath());
    }

    @Override
    public String getTaskName() {
        return tag;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        // CallbackProcessor is the sixth stage; createJobs serves only the JobProcessor positions
        // 0 and 4.
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
            add(AdapterProcessor.class);
            add(NetworkResponseProcessor.class);
            add(FreeSpaceCheckProcessor.class);
            add(JobProcessor.class);
            add(CallbackProcessor.class);
        }};
    }

    @Override
    public List<QueryAction> createJobs(int processorIndex, Object data) throws IllegalArgumentException {
        switch (processorIndex) {
            case 0:
                return new LinkedList<QueryAction>() {{
                    add(new SingleQuery(ImageEntity.class, new GuidSelection(guid), new SingleModelMapper(ImageEntity.class)));
                }};
            case 4:
                // As in FileDownloadJob, the path is written only when the file exists and has a
                // non-empty absolute path.
                if (file.exists() && !Strings.isNullOrEmpty(file.getAbsolutePath())) {
                    entity.setFilePath(file.getAbsolutePath());
                }
                return new LinkedList<QueryAction>() {{
                    // Images use the unmarked upsert, unlike FileDownloadJob.
                    add(StatementFactory.upsertUnmarkedStatement(ImageEntity.class, entity));
                }};

            default:
                // Any other index throws, since only the two JobProcessor stages produce queries.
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

    /**
     * processorType is ignored; each call posts one FINISHED_SUCCESS event carrying the tag.
     */
    @Override
    public void execute(int processorType, EventBus eventBus) {
        // report the finished download
        eventBus.post(SyncEventBus.COMMAND_JOB_INFO, new JobStatusInfo(OperationStatus.FINISHED_SUCCESS, tag));
    }

}
