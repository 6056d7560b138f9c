/*
 * Builds the single authentication request for a set of credentials. createCall picks the
 * OAuth2Api call from the credential type: ForcePasswordAuthRequest and PasswordAuthRequest both
 * go to login, RefreshTokenAuthRequest goes to refreshToken, and any other type is rejected.
 * isValid lets callers turn away absent or invalid credentials before the call is built.
 * NetworkResponseProcessor is the only processing step.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.network.entities.AccessToken;
import lt.telnolor.network.entities.validation.Validatable;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.auth2.OAuth2Api;
import lt.telnolor.tasker.core.sync2.entities.ForcePasswordAuthRequest;
import lt.telnolor.tasker.core.sync2.entities.PasswordAuthRequest;
import lt.telnolor.tasker.core.sync2.entities.RefreshTokenAuthRequest;
import app.network.api.ApiCallJob;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import retrofit2.Call;

public class LoginJob implements ApiCallJob<OAuth2Api, AccessToken> {
    private final Validatable credentials;

    public LoginJob(Validatable credentials) {
        this.credentials = credentials;
    }

    @Override
    public Call<AccessToken> createCall(ApiWrapper<OAuth2Api> services) {
        if (services == null) {
            throw new IllegalArgumentException("Cannot execute without a service!");
        }
        if (credentials == null) {
            throw new IllegalArgumentException("Cannot execute without credentials!");
        }
        // ForcePasswordAuthRequest is tested first, so an object matching both it and
        // PasswordAuthRequest goes to its own login overload.
        if (credentials instanceof ForcePasswordAuthRequest) {
            return services.get().login(
                    (ForcePasswordAuthRequest) credentials);
        } else if (credentials instanceof PasswordAuthRequest) {
            return services.get().login(
                    (PasswordAuthRequest) credentials);
        } else if(credentials instanceof RefreshTokenAuthRequest){
            return services.get().refreshToken((RefreshTokenAuthRequest)credentials);
        }

        // Credentials of any other Validatable type reach this point and fail.
        throw new IllegalArgumentException("Unsupported type of credentials!");
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {
            {
                add(NetworkResponseProcessor.class);
            }
        };
    }

    @Override
    public boolean isValid() {
        // Null credentials are invalid; otherwise the credentials object decides.
        if (credentials == null) {
            return false;
        }
        return credentials.isValid();
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> d) {

    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> d, Object data) {

    }

    @Override
    public int getJobType() {
        return -1;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
