/*
 * Uploads one log file and removes it afterwards if it comes from an earlier day. createCall reads
 * the whole file into memory and posts it as a multipart form with a checksum field and a file
 * part. The network response is expected as a NetworkResponse in setDependencyOutput, where a 2xx
 * status triggers deleteIfStale. A file last modified today is therefore kept after a successful
 * upload, and a failed upload leaves any file in place.
 */
package lt.telnolor.tasker.core.sync2.upload;

import android.text.format.DateUtils;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import app.network.api.ApiCallJob;
import app.network.api.NetworkResponse;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import app.logging.Logger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class LogFileUploadProcessor implements ApiCallJob<TaskerApi, ResponseBody> {

    private static final String TAG = "s";
    private StoredFile logFile;
    private Logger logger;

    /**
     * A null file is rejected here; the logger is not checked, but createCall uses it when the
     * file is missing.
     */
    public LogFileUploadProcessor(Logger logger, StoredFile logFile) {
        if (logFile == null) {
            throw new IllegalArgumentException("file is null");
        }

        this.logFile = logFile;
        this.logger = logger;
    }

    /**
     * DateUtils.isToday compares the last-modified time with the device's current local day. A
     * file touched before midnight and uploaded after it counts as stale and is deleted.
     */
    private void deleteIfStale() {
        if (!DateUtils.isToday(logFile.getFile().lastModified())) {
            logFile.delete();
        }
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> aClass) {
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public Call<ResponseBody> createCall(ApiWrapper<TaskerApi> apiWrapper) throws IllegalArgumentException {
        byte[] xxx = null;
        try {
            // This exception is thrown inside the try but is not an IOException, so it passes
            // through unchanged; only a read failure is rewrapped below.
            if (!logFile.exists()) {
                logger.debug(TAG, "log file does not exists: " + this.logFile.getName());
                throw new IllegalArgumentException("log file does not exists");
            }
            xxx = this.logFile.readBytes();
        } catch (IOException e) {
            throw new IllegalArgumentException("db file can not be read");
        }

        RequestBody requestBody = RequestBody.create(
                okhttp3.MediaType.parse("application/octet-stream"),
                xxx);

        MultipartBody requestBody1 = new MultipartBody.Builder()
                .addPart(MultipartBody.Part.createFormData("checksum", this.logFile.getChecksum()))
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", logFile.getName(), requestBody)
                .build();

        return apiWrapper.get().postLogFile(requestBody1);
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NetworkResponseProcessor.class);
        }};
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> aClass, Object o) throws ProcessorException {
        if (!(o instanceof NetworkResponse)) {
            throw new ProcessorException("output not instance of INetworkResponse");
        }

        NetworkResponse iNetworkResponse = (NetworkResponse) o;
        int statusCode = iNetworkResponse.getStatusCode();

        // Any status from 200 to 299 counts as success: 204 triggers the check, while 304 or 500
        // leave the file untouched.
        if (200 <= statusCode && statusCode < 300) {
            deleteIfStale();
        }

    }


    @Override
    public int getJobType() {
        return 8000;
    }


    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
