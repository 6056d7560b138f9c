/*
 * Runs an API call job through Retrofit. The job builds a call from the wrapped service, the call
 * is executed synchronously, and the converter turns the raw Retrofit response into a
 * NetworkResponse. I/O failures become critical network exceptions, with timeouts kept apart from
 * other execution errors. Jobs the matcher rejects are refused before any call is created.
 */
package network;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.network.api.ApiCallJob;
import app.network.api.JobMatcher;
import app.network.api.JobProcessor;
import app.network.api.NetworkResponse;
import app.network.response.convert.Converter;
import app.network.wrap.ApiWrapper;
import lt.telnolor.network.errors.exceptions.NetworkCriticalException;
import lt.telnolor.network.errors.exceptions.NetworkErrorType;
import lt.telnolor.sync_abs.core.job.Job;
import retrofit2.Response;

public class RetrofitJobExecutor implements JobProcessor<ApiCallJob> {
    private final Converter<Response> converter;
    private final JobMatcher<Job> validator;
    private final ApiWrapper service;

    public RetrofitJobExecutor(
            Converter<Response> converter, JobMatcher jobValidator,
            ApiWrapper service) {
        if (converter == null) {
            throw new IllegalArgumentException("Cannot function without a " +
                    "converter!");
        }
        if (jobValidator == null) {
            throw new IllegalArgumentException("Cannot function without a "
                    + "job validator!");
        }
        if (service == null) {
            throw new IllegalArgumentException("Cannot function without a " +
                    "service!");
        }
        this.converter = converter;
        this.validator = jobValidator;
        this.service = service;
    }

    /**
     * Package-private; Call.execute blocks the calling thread until a response arrives or an
     * IOException is thrown.
     */
    Response executeCall(ApiCallJob job) throws SocketTimeoutException,
            IOException {
        return job.createCall(service)
                .execute();
    }

    @Override
    public NetworkResponse process(final ApiCallJob job)
            throws NetworkCriticalException {
        // Rejects the job before the service is touched, so an invalid job never reaches the
        // network.
        if (!validator.matches(job)) {
            throw new NetworkCriticalException(NetworkErrorType.CRITICAL_INVALID_JOB);
        }
        try {
            return converter.convert(executeCall(job));
        } catch (SocketTimeoutException e) {
            throw new NetworkCriticalException(NetworkErrorType.CRITICAL_TIMEOUT,
                    e.getMessage());
        } catch (IOException e) {
            // Any other I/O failure, including a refused or dropped connection, is reported as an
            // execution error with its message kept.
            throw new NetworkCriticalException(NetworkErrorType.CRITICAL_EXECUTION,
                    e.getMessage());
        }
    }
}
