/*
 * Uploads the signature image of the task with the given guid and then marks that task as uploaded
 * in the database. The step numbers in adapt and createJobs match positions in the five-entry
 * dependency list. Step 0 loads the task by guid. Step 1, in adapt, resolves signatureFile from
 * the loaded task. Step 2 sends the call built by createCall. Step 3 reloads the task only if the
 * response succeeded, and step 4 sets the uploaded flag and upserts the task. createCall depends
 * on adapt(1) having set signatureFile first.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import app.network.api.NetworkResponse;
import lt.telnolor.sync_abs.core.jobs.contract.AdapterJob;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.processors.AdapterProcessor;
import lt.telnolor.tasker.core.media.FileSourceFactory;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.sync2.MultipartBodies;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.utils.Preconditions;

import app.database.StatementFactory;
import app.database.cursor.SingleModelMapper;
import app.db.selection.GuidSelection;
import app.database.statement.SingleQuery;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import app.network.wrap.ApiWrapper;
import app.network.api.ApiCallJob;
import app.network.processor.NetworkResponseProcessor;
import storage.query.api.QueryAction;
import app.logging.Logger;
import org.jetbrains.annotations.NotNull;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class TaskSignatureUpload implements ApiCallJob<TaskerApi, ResponseBody>, JobFactory<Object>, AdapterJob<Object, Object> {
    /**
     * Tag passed to logger.debug when the signature file is missing.
     */
    private static final String logTag = "x";
    private String taskGuid;

    /**
     * Assigned only in adapt at step 1; createCall dereferences it, so it must not run before that
     * step.
     */
    private StoredFile signatureFile;
    private Logger logger;
    private final Storage fileProvider;
    public TaskSignatureUpload(@NotNull Logger logger, Storage storage, String taskGuid) {
        // Only the guid is checked; the logger and storage are stored as given.
        Preconditions.checkNotNull(taskGuid, "taskGuid is null");
        this.taskGuid = taskGuid;
        this.logger = logger;
        this.fileProvider = storage;
    }

    @Override
    public Object adapt(int step, Object data) {

        // Only step 1 does work here; every step returns a fresh empty Object that carries no
        // data.
        if (step == 1) {
            List<QueryAction> entities = (List<QueryAction>) data;
            // An empty result means no task row matched the guid; the exception is sent to
            // CrashReporter and then thrown.
            if (entities.size() == 0) {
                IllegalArgumentException e = new IllegalArgumentException("missing entity in database by provided _id");
                CrashReporter.reportException(e);
                throw e;
            }


            // Takes the first query's result as the task; the signature file location is derived
            // from that entity.
            TaskEntity taskEntity = (TaskEntity) ((SingleQuery) entities.get(0)).result();
            signatureFile = FileSourceFactory.forSignature(taskEntity);

        }

        return new Object();
    }

    @Override
    public Call<ResponseBody> createCall(ApiWrapper<TaskerApi> api) throws IllegalArgumentException {
        // When the file is missing, the names in its directory (or in the storage root if the
        // directory is null) are collected for the crash message, and then the call is refused by
        // throwing.
        if (!signatureFile.exists()) {
            logger.debug(logTag, "task signature does not exists. Task_id: "+ taskGuid);
            File f = signatureFile.getDirectory();
            if (f == null)
                f = this.fileProvider.getRootDir();
            String files = "";
            if (f!= null) {
                String[] list = f.list();
                if (list != null)
                    for (String file : list) {
                        // Each name adds a leading newline to the whole string, so the names a
                        // then b give "\n a" and then "\n\n a b": the newlines gather at the front
                        // and the names end up space separated.
                        files = "\n" + files + " " + file;

                    }
            }

            CrashReporter.sendMessage("taskid: "+ taskGuid + " signature does not exists, possible files: " + files);
            throw new IllegalArgumentException("signature does not exists");
        }

        // The multipart part is named "image" and carries the signature file.
        MultipartBody.Builder body = MultipartBodies.createImageBody("image", signatureFile);
        return api.get().postTaskSignature(taskGuid, body.build());
    }


    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        // Five entries give steps 0 to 4: query, adapt, network, then two more query steps.
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
            add(AdapterProcessor.class);
            add(NetworkResponseProcessor.class);
            add(JobProcessor.class);
            add(JobProcessor.class);
        }};
    }

    @Override
    public int getJobType() {
        return 0;
    }

    @Override
    public List<QueryAction> createJobs(int step, Object data) throws IllegalArgumentException {
        switch (step) {
            case 0: // get task from database
                return new LinkedList<QueryAction>() {{
                    SingleQuery findStatement = new SingleQuery(TaskEntity.class, new GuidSelection(taskGuid), new SingleModelMapper(TaskEntity.class));
                    add(findStatement);
                }};
            case 3: // result of upload

                // Any data other than a successful NetworkResponse returns null, so no reload
                // query is produced for step 4 to work on.
                if (data instanceof NetworkResponse && ((NetworkResponse) data).isSuccessful()) {
                    return new LinkedList<QueryAction>() {{
                        // Reloads the row instead of keeping the step 1 entity, so the flag is set
                        // on the task as loaded after the upload.
                        SingleQuery findStatement = new SingleQuery(TaskEntity.class, new GuidSelection(taskGuid), new SingleModelMapper(TaskEntity.class));
                        add(findStatement);
                    }};
                }
                return null;
            case 4:
                // Step 4 expects step 3's query output: a non-list throws, and so does an empty
                // list.
                if (!(data instanceof List))
                    throw new IllegalArgumentException("object must be instance of List");

                List<QueryAction> statements = (List<QueryAction>) data;
                if (statements.size() == 0)
                    throw new IllegalArgumentException("missing entity in database by provided _id");

                TaskEntity taskEntity = (TaskEntity) ((SingleQuery) statements.get(0)).result();
                // The flag is set on the loaded entity and persisted by the upsert below.
                taskEntity.set_signatureUploaded(true);
                return new LinkedList<QueryAction>() {{
                    QueryAction upsert = StatementFactory.upsertStatement(TaskEntity.class, taskEntity);
                    add(upsert);
                }};
        }


        return null;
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
    public List<Job> getFollowUpJobs() {
        // No follow-up jobs; the work ends with the step 4 upsert.
        return null;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> dependencyClass, Object data) {

    }
}
