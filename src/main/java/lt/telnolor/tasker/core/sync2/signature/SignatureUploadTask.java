/*
 * Sync job that uploads the user's stored signature file as a multipart request and, after a
 * successful response, clears the owner's signature-to-update flag. createCall builds the request
 * from the file, and getDependencies names the network-response and account processors the job
 * depends on. onEvent receives an AuthProvider and the response and uses them to update and store
 * the owner record.
 */
package lt.telnolor.tasker.core.sync2.signature;

import java.util.LinkedList;
import java.util.List;

import app.network.api.ApiCallJob;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import app.sync.contracts.SyncEventListener;
import app.logging.Logger;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.service.AuthProvider;
import app.network.api.NetworkResponse;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.sync2.MultipartBodies;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.sync2.upsert.AccountantJobProcessor;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class SignatureUploadTask implements ApiCallJob<TaskerApi, ResponseBody>
                              , SyncEventListener {
    private static final String logTag = "b";
    private StoredFile signatureFile;
    private Logger logger;

    /**
     * Only the file is checked here; the logger's NotNull annotation adds no runtime check in this
     * constructor.
     */
    public SignatureUploadTask(@org.jetbrains.annotations.NotNull Logger logger, StoredFile signatureFile) {
        if(signatureFile == null){
            throw new IllegalArgumentException("file is null");
        }
        this.signatureFile = signatureFile;
        this.logger = logger;
    }

    @Override
    public Call<ResponseBody> createCall(ApiWrapper<TaskerApi> api) throws IllegalArgumentException {
        // Existence is checked each time the call is built, so a file removed after construction
        // is caught here with an exception.
        if(!signatureFile.exists()){
            logger.debug(logTag, "user signature does not exists");
            throw new IllegalArgumentException("file does not exists");
        }
        // The part is named image and carries the file's checksum along with its contents.
        MultipartBody body =
                MultipartBodies.createFileBody("image", signatureFile.getChecksum(),
                        signatureFile.getFile()).build();
        return api.get().postUserSignature(body);
    }

    @Override
    public void onEvent(AuthProvider accountant, Object input) {
        // Wrong or null arguments throw, while an unsuccessful response or an unregistered user
        // just returns without changing the owner.
        if(accountant == null){
            throw new IllegalArgumentException("accountant is null");
        }
        if(!(accountant instanceof AccountSession)){
            throw new IllegalArgumentException("bad accountant");
        }
        if(!(input instanceof NetworkResponse)){
            throw new IllegalArgumentException("input is not Response");
        }
        if(!((NetworkResponse)input).isSuccessful()){
            return;
        }
        if(!((AccountSession)accountant).isUserRegistered()){
            return;
        }

        OwnerEntity owner = ((AccountSession)accountant).getOwnerEntity();
        owner.set_signatureToUpdate(false);
        ((AccountSession) accountant).storeOwnerSignature(owner);
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        // Anonymous raw LinkedList subclass that lists the network-response processor before the
        // account processor.
        return new LinkedList(){{
            add(NetworkResponseProcessor.class);
            add(AccountantJobProcessor.class);
        }};
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // Returns null rather than an empty list; getName below likewise returns null.
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void clearDependency(Class<? extends Processor> type) {

    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> type, Object output) {

    }

    @Override
    public int getJobType() {
        // Fixed job type code for this job.
        return 8001;
    }
}
