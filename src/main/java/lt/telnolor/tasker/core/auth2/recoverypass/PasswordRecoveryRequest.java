/*
 * Turns a password reset into a one-shot observable. On subscription it builds a PasswordResetCall
 * from the email, runs it through the job runner's executeStrict, and on success emits the
 * response and then completes. A response that is not successful becomes a NetworkGeneralException
 * with GENERAL_DEFAULT, and the three network exception types caught from the runner go to
 * onError. The call posts a RememberPasswordEntity to the OAuth2Api passwordReset endpoint.
 */
package lt.telnolor.tasker.core.auth2.recoverypass;

import com.google.common.base.Strings;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.LinkedList;
import java.util.List;

import network.NetworkJobRunner;
import app.network.api.ApiCallJob;
import app.network.api.NetworkResponse;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import app.logging.Logger;
import lt.telnolor.network.errors.exceptions.NetworkAuthorizationException;
import lt.telnolor.network.errors.exceptions.NetworkCriticalException;
import lt.telnolor.network.errors.exceptions.NetworkErrorType;
import lt.telnolor.network.errors.exceptions.NetworkGeneralException;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.auth2.OAuth2Api;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PasswordRecoveryRequest implements ObservableOnSubscribe<NetworkResponse> {

	private final NetworkJobRunner apiClient;

	private final Logger config;

	private final EmailEntity emailSource;

	public PasswordRecoveryRequest(Logger config,
                                   NetworkJobRunner apiClient,
                                   EmailEntity source) {
		this.emailSource = source;
		this.config = config;
		this.apiClient = apiClient;
	}

	@Override
	public void subscribe(final ObservableEmitter<NetworkResponse> emtr) {
        // A null or empty email makes the PasswordResetCall constructor throw
        // IllegalArgumentException outside the try, so none of the handlers below catch it.
        PasswordResetCall call = new PasswordResetCall(emailSource.getEmail());
        try {
			NetworkResponse result = apiClient.executeStrict(call);
			if (result.isSuccessful()) {
				emtr.onNext(result);
				emtr.onComplete();
			} else {
				emtr.onError(new NetworkGeneralException(NetworkErrorType.GENERAL_DEFAULT, result));
			}
		} catch (NetworkGeneralException ex) {
            emtr.onError(ex);
		} catch (NetworkAuthorizationException ex) {
			emtr.onError(ex);
		} catch (NetworkCriticalException ex) {
			emtr.onError(ex);
		}
	}

	class PasswordResetCall implements ApiCallJob<OAuth2Api, ResponseBody> {

		private final String TAG = PasswordResetCall.class.getSimpleName();

		private String email;

		public PasswordResetCall(String email) {
			if (Strings.isNullOrEmpty(email)) {
				throw new IllegalArgumentException("bad provided email");
			}
			this.email = email;
		}

		@Override
		public Call<ResponseBody> createCall(ApiWrapper<OAuth2Api> api) throws IllegalArgumentException {
			// The email is sent as the username property of the request body.
			return api.get().passwordReset(new RememberPasswordEntity(email));
		}

		@Override
		public int getJobType() {
			return -1;
		}

		@Override
		public String getName() {
			return TAG;
		}

		@Override
		public List<Job> getFollowUpJobs() {
			return null;
		}

		@Override
		public boolean isValid() {
			return Strings.isNullOrEmpty(emailSource.getEmail()) == false;
		}

		@Override
		public void clearDependency(Class<? extends Processor> processor) {

		}

		@Override
		public void setDependencyOutput(Class<? extends Processor> processor, Object result) {

		}

		@Override
		public LinkedList<Class<? extends Processor>> getDependencies() {
			// Lists NetworkResponseProcessor as the single processor this job depends on; the
			// dependency callbacks above ignore its output.
			return new LinkedList<Class<? extends Processor>>() {
				{
					add(NetworkResponseProcessor.class);
				}
			};
		}

	}

}
