/*
 * Sends a bug report to the server as one multipart request. The stored screenshot file goes under
 * the part name "bug_screenshot", and each bugInfo entry becomes a text form field.
 * NetworkResponseProcessor is the only dependency. When it hands back a successful
 * NetworkResponse, the job asks AppSettings to clear the saved bug report; a failed upload leaves
 * the report in place.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.sync2.MultipartBodies;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

import app.logging.Logger;
import app.network.api.ApiCallJob;
import app.network.api.NetworkResponse;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import org.jetbrains.annotations.NotNull;

public class BugReportJob implements ApiCallJob<TaskerApi, ResponseBody> {

    private static final String TAG = "e";
    private static final String SCREENSHOT_PART = "bug_screenshot";
    private StoredFile reportFile;
    private Map<String, String> bugInfo;
    private Logger logger;
    private AppSettings callback;

    public BugReportJob(@NotNull Logger logger,
                        @NotNull StoredFile reportFile,
                        @NotNull Map<String, String> bugInfo,
                        AppSettings callback) {

        // A missing file or info map is rejected at construction, before any call can be built.
        Preconditions.checkNotNull(reportFile, "bug report file not provided");
        Preconditions.checkNotNull(bugInfo, "bug info not provided");
        Preconditions.checkNotNull(bugInfo, "appSettings not provided");

        this.reportFile = reportFile;
        this.bugInfo = bugInfo;
        this.logger = logger;
        this.callback = callback;
    }

    @Override
    public String getName() {
        return BugReportJob.class.getSimpleName();
    }

    @Override
    public Call<ResponseBody> createCall(ApiWrapper<TaskerApi> service) throws IllegalArgumentException {
        // Existence is checked when the call is built, not in the constructor. A file removed
        // after construction therefore fails here with IllegalArgumentException, and no request is
        // sent.
        if (!reportFile.exists()) {
            logger.debug(TAG, "bug report photo does not exists");
            throw new IllegalArgumentException("signature does not exists");
        }

        MultipartBody.Builder builder = MultipartBodies.createImageBody(SCREENSHOT_PART, reportFile);

        // Each map entry becomes one form field named by its key. An empty map sends only the
        // screenshot part.
        for (Map.Entry<String, String> item : bugInfo.entrySet()) {
            builder.addFormDataPart(item.getKey(), item.getValue());
        }

        return service.get().postBugReport(builder.build());
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NetworkResponseProcessor.class);
        }};
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> type, Object instance) {
        // All three conditions must hold. A failed response, or output from any other processor,
        // leaves the stored bug report untouched.
        if (type.equals(NetworkResponseProcessor.class)
                && instance instanceof NetworkResponse
                && ((NetworkResponse) instance).isSuccessful()) {
            callback.clearBugReport();
        }
    }

    @Override
    public void clearDependency(Class<? extends Processor> type) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public int getJobType() {
        return 8_000;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
