/*
 * Describes a single logout call as a job. It builds the request with the given access token as a
 * Bearer authorization header and declares NetworkResponseProcessor as its one dependency. It only
 * logs once that processor hands back a result, and it schedules no follow-up jobs.
 */
package lt.telnolor.tasker.core.auth2;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.logging.Logger;
import app.network.api.ApiCallJob;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class LogoutRequest implements ApiCallJob<OAuth2Api, ResponseBody> {
	private static String TAG = "v";
	private Logger logger;
	private String accessToken;

	public LogoutRequest(Logger logger, String accessToken) {
		this.logger = logger;
		this.accessToken = accessToken;
	}

	@Override
	public String getName() {
		return LogoutRequest.class.getSimpleName();
	}

	@Override
	public Call<ResponseBody> createCall(ApiWrapper<OAuth2Api> apiWrapper) throws IllegalArgumentException {
		// Locale.US keeps the header text independent of the device's default locale.
		return apiWrapper.get().logout(String.format(Locale.US, "Bearer %s", accessToken));
	}

	@Override
	public LinkedList<Class<? extends Processor>> getDependencies() {
		// A fresh one-element list is built on each call.
		return new LinkedList<Class<? extends Processor>>() {{ add(NetworkResponseProcessor.class); }};
	}

	@Override
	public void clearDependency(Class<? extends Processor> processorClass) {

	}

	@Override
	public void setDependencyOutput(Class<? extends Processor> processorClass, Object result) {
		logger.error(TAG, "finished network logout");
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public int getJobType() {
		return 100;
	}

	@Override
	public List<Job> getFollowUpJobs() {
		return null;
	}
}
