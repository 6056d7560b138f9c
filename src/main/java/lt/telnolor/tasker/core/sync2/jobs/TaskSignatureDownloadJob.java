/*
 * Downloads the signature for one task from TaskerApi and records it on that task's row. The
 * constructor resolves the target StoredFile for the task GUID through FileSourceFactory.
 * createCall requests downloadTaskSignature for the same GUID, and the dependency list then names
 * the free-space check and the JobProcessor steps. createJobs answers by step type: type 2 loads
 * the TaskEntity by GUID, and type 3 stores the file path and uploaded flag on that entity, but
 * only when the signature file exists.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.media.FileSourceFactory;
import lt.telnolor.tasker.core.sync2.contract.SyncTask;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.sync2.upsert.FreeSpaceCheckProcessor;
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

import okhttp3.ResponseBody;

import retrofit2.Call;

public class TaskSignatureDownloadJob implements ApiCallJob<TaskerApi, ResponseBody>,
        SyncTask, JobFactory<Object> {

    private String signaturePath;
    private StoredFile fileWrapper;
    private String taskGuid;

    public TaskSignatureDownloadJob(Storage storage, String taskGuid) {
        super();

        // A null or empty GUID is rejected because it keys both the stored file and the API
        // request.
        if (Strings.isNullOrEmpty(taskGuid)) {
            throw new IllegalArgumentException("Cannot execute without taskGuid!");
        }
        this.taskGuid = taskGuid;

        this.fileWrapper = FileSourceFactory.forSignatureId(storage, taskGuid);
    }


    @Override
    public StoredFile getTask() {
        return fileWrapper;
    }

    @Override
    public Call<ResponseBody> createCall(ApiWrapper<TaskerApi> apiWrapper) throws IllegalArgumentException {
        // The service and file checks throw IllegalArgumentException instead of making a request
        // that has nowhere to be saved.
        if (apiWrapper == null) {
            throw new IllegalArgumentException("Cannot execute without a service!");
        } else if (fileWrapper == null) {
            throw new IllegalArgumentException("Cannot execute without FileWrapper!");
        }

        return apiWrapper.get().downloadTaskSignature(taskGuid);
    }

    @Override
    public String getTaskName() {
        return signaturePath;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NetworkResponseProcessor.class);
            add(FreeSpaceCheckProcessor.class);
            add(JobProcessor.class);
            add(JobProcessor.class);
        }};
    }

    @Override
    public List<QueryAction> createJobs(int type, Object input) throws IllegalArgumentException {
        // Types 2 and 3 match the zero-based positions of the two JobProcessor entries in
        // getDependencies. Any other type yields null, meaning no statements.
        switch(type) {
            case 2:
                return new ArrayList<QueryAction>() {{
                    add(new SingleQuery<>(TaskEntity.class,
                            new GuidSelection(taskGuid),
                            new SingleModelMapper(TaskEntity.class)));
                }};
            case 3:
                // Type 3 builds nothing when the downloaded file is not on disk or when the input
                // is not a list.
                if (!fileWrapper.exists()) {
                    return null;
                }

                if (!(input instanceof List)) {
                    return null;
                }

                // The first element is expected to be the TaskEntity query built for type 2, now
                // holding its result.
                SingleQuery<TaskEntity> singleQuery = (SingleQuery<TaskEntity>)((List)input).get(0);

                TaskEntity task = singleQuery.result();
                LinkedList<QueryAction> statements = new LinkedList<>();
                // For example, the path stored is the file's absolute path, and the flag marks the
                // signature as uploaded; both are written with upsertUnmarkedStatement.
                task.set_signatureFile(fileWrapper.getAbsolutePath());
                task.set_signatureUploaded(true);
                statements.add(StatementFactory.upsertUnmarkedStatement(TaskEntity.class, task));
                return statements;

                default:
                return null;
        }
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> dependencyClass) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> dependencyClass, Object output) {

    }

    @Override
    public int getJobType() {
        return 5000;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
