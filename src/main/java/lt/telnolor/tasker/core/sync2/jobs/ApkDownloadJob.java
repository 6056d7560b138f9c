/*
 * Builds the network call that downloads the APK file, handing the target file and uuid up to
 * DownloadJob.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.sync2.y.download.DownloadJob;

import okhttp3.ResponseBody;

import retrofit2.Call;

import lt.telnolor.tasker.core.storage.files.StoredFile;
import app.network.wrap.ApiWrapper;

public class ApkDownloadJob extends DownloadJob {

    private static final String TAG = "b";


    public ApkDownloadJob(StoredFile file, String uuid) {
        super(file, uuid);
    }

    /**
     * Rejects a missing wrapper, a missing TaskerApi or a null call with IllegalArgumentException,
     * so a broken setup fails here rather than when the call is run.
     */
    @Override
    public Call<ResponseBody> createCall(ApiWrapper<TaskerApi> service) throws IllegalArgumentException {
        if (service == null)
            throw new IllegalArgumentException("service is null");

        if (service.get() == null)
            throw new IllegalArgumentException("TaskerApi is null");

        if (service.get().getApkFile() == null)
            throw new IllegalArgumentException("call is null");

        return service.get().getApkFile();
    }
}
