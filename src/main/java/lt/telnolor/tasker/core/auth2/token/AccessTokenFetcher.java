/*
 * Exchanges credentials for an access token. fetchToken wraps the credentials in a LoginJob,
 * rejects them when the job reports them invalid, and runs the job through the runner's
 * executeStrict. It returns the response entity when the response is successful and holds an
 * AccessToken. subscribe runs the same fetch as a one-shot observable: it emits the token and
 * completes, or passes any BaseNetworkException to onError. getPath exposes the runner's path.
 */
package lt.telnolor.tasker.core.auth2.token;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.net.URL;

import network.NetworkJobRunner;
import app.network.api.NetworkResponse;
import app.logging.Logger;
import lt.telnolor.network.entities.AccessToken;
import lt.telnolor.network.entities.validation.Validatable;
import lt.telnolor.network.errors.exceptions.BaseNetworkException;
import lt.telnolor.network.errors.exceptions.NetworkAuthorizationException;
import lt.telnolor.network.errors.exceptions.NetworkCriticalException;
import lt.telnolor.network.errors.exceptions.NetworkErrorType;
import lt.telnolor.network.errors.exceptions.NetworkGeneralException;
import lt.telnolor.tasker.core.sync2.jobs.LoginJob;
import lt.telnolor.tasker.core.utils.Preconditions;

public class AccessTokenFetcher implements ObservableOnSubscribe<AccessToken> {

    private final NetworkJobRunner apiClient;

    private final Logger sessionStore;

    private final Validatable credentials;

    public AccessTokenFetcher(Logger config,
                              NetworkJobRunner apiRunner,
                              Validatable entity) {
        Preconditions.checkNotNull(config);
        Preconditions.checkNotNull(apiRunner);
        Preconditions.checkNotNull(entity);
        credentials = entity;
        this.sessionStore = config;
        this.apiClient = apiRunner;
    }

    @Override
    public void subscribe(ObservableEmitter<AccessToken> emtr) throws Exception {
        // An IllegalArgumentException from invalid credentials is not a caught type and escapes
        // subscribe, which declares throws Exception.
        try {
            AccessToken token = fetchToken();
            emtr.onNext(token);
            emtr.onComplete();
        } catch (BaseNetworkException ex) {
            emtr.onError(ex);
        }
    }

    public URL getPath() {
        return apiClient.path();
    }

    /**
     * This might block main thread
     * */
    public AccessToken fetchToken() throws IllegalArgumentException, BaseNetworkException {
        LoginJob call = new LoginJob(credentials);
        if (!call.isValid()) {
            throw new IllegalArgumentException("Invalid credentials!");
        }
        try {
            NetworkResponse result = apiClient.executeStrict(call);
            // A successful response whose entity is anything but an AccessToken, such as a null
            // entity, is treated like a failure and becomes a GENERAL_DEFAULT error carrying the
            // response.
            if (result.isSuccessful() && result.entity() instanceof AccessToken) {
                return (AccessToken) result.entity();
            } else {
                throw new NetworkGeneralException(NetworkErrorType.GENERAL_DEFAULT, result);
            }
        } catch (NetworkGeneralException ex) {
            throw ex;
        } catch (NetworkAuthorizationException ex) {
            throw ex;
        } catch (NetworkCriticalException ex) {
            throw ex;
        }
    }

}
