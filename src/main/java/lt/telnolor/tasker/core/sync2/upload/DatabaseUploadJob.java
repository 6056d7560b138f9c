/*
 * Uploads one stored database file as a multipart POST through the API wrapper, with a single
 * NetworkResponseProcessor stage that consumes the call. The file must exist when createCall runs.
 * Dependency callbacks are empty here, and a subclass can override them to act on the response.
 */
package lt.telnolor.tasker.core.sync2.upload;

import app.logging.Logger;
import app.network.api.ApiCallJob;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import java.util.LinkedList;
import java.util.List;
import androidx.annotation.NonNull;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.sync2.MultipartBodies;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.utils.Preconditions;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class DatabaseUploadJob implements ApiCallJob<TaskerApi, ResponseBody> {
    private static final String TAG = "b";
    private StoredFile file;
    private Logger logger;

    public DatabaseUploadJob(@NonNull Logger logger, StoredFile file) {
        Preconditions.checkNotNull(file);
        this.file = file;
        this.logger = logger;
    }

    /**
     * Throws IllegalArgumentException, after a debug log, when the file is missing at call time,
     * so no Call is built for a deleted file.
     */
    @Override
    public Call<ResponseBody> createCall(ApiWrapper<TaskerApi> wrapper) throws IllegalArgumentException {
        if (!file.exists()) {
            logger.debug(TAG, "database file does not exists");
            throw new IllegalArgumentException("db file does not exists. Path: " + file.getAbsolutePath());
        }

        // The file is sent in a multipart part named "file", built by the image body helper.
        MultipartBody body = MultipartBodies.createImageBody("file", file).build();

        return wrapper.get().postDatabase(body);
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NetworkResponseProcessor.class);
        }};
    }

    @Override
    public void clearDependency(Class<? extends Processor> processorType) {

    }



    /**
     * Empty here; DatabaseUploadCleanupJob overrides it to act on the upload response.
     */
    @Override
    public void setDependencyOutput(Class<? extends Processor> processorType, Object result) {

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getJobType() {
        return 8001;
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
