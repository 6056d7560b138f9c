/*
 * Executes a job through a processor with up to three attempts and turns the outcome into a
 * response. executeStrict re-checks the job with the matcher before each attempt and passes it to
 * the processor. It then lets the response validator decide whether the result is an error. The
 * first non-error, non-null result is rebuilt as a plain entity response. execute wraps
 * executeStrict and converts its three checked exception types into error responses instead of
 * throwing. The attempt counter is an instance field that is reset at the start of each
 * executeStrict call.
 */
package network;

import java.net.MalformedURLException;
import java.net.URL;

import app.logging.Logger;
import app.network.api.JobMatcher;
import app.network.api.JobProcessor;
import app.network.api.NetworkResponse;
import app.network.api.RequestExecutor;
import app.network.check.ResponseValidator;
import lt.telnolor.network.errors.exceptions.NetworkAuthorizationException;
import lt.telnolor.network.errors.exceptions.NetworkCriticalException;
import lt.telnolor.network.errors.exceptions.NetworkErrorType;
import lt.telnolor.network.errors.exceptions.NetworkGeneralException;
import lt.telnolor.network.response_converter.entities.BasicNetworkResponse;
import lt.telnolor.sync_abs.core.job.Job;

public class NetworkJobRunner implements RequestExecutor {
    private static final String TAG = "c";
    /**
     * Max execution attempts for defined execution method
     * ({@link #execute}.
     */
    private static final int MAX_ATTEMPTS = 3;
    /**
     * URL.
     */
    final URL url;
    /**
     * Service provider.
     */
    final JobProcessor executor;
    /**
     * Job validator.
     */
    final JobMatcher validator;
    /**
     * Error handler.
     */
    final ResponseValidator errorHandler;
    /**
     * After executeStrict it holds 1 to 3 if it returned or rejected the job, or 4 after three
     * failed attempts, because the post-increment in the loop test runs one extra time.
     */
    int attemptCount;
    private final Logger logger;

    /**
     * Creates a new Network Job.
     *
     * @param url          url
     * @param jobProcessor service provider
     * @param jobMatcher   job validator
     * @param validator    error handler
     */
    public NetworkJobRunner(Logger logger, String url,
                            JobProcessor jobProcessor, JobMatcher jobMatcher,
                            ResponseValidator validator) {
        if (jobProcessor == null) {
            throw new IllegalArgumentException("No executor!");
        }
        if (jobMatcher == null) {
            throw new IllegalArgumentException("No job validator!");
        }
        if (validator == null) {
            throw new IllegalArgumentException("No error handler!");
        }
        try {
            this.url = new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Invalid url!");
        }
        this.executor = jobProcessor;
        this.validator = jobMatcher;
        this.errorHandler = validator;
        this.logger = logger;
    }

    @Override
    public NetworkResponse execute(final Job job) {
        NetworkResponse response = null;
        try {
            response = executeStrict(job);
        } catch (NetworkGeneralException e) {

            logger.debugWithThrowable(TAG, "Error! " + job, e);

            // General and authorization failures carry the server response, so the fallback
            // response keeps it together with the error type.
            response = new BasicNetworkResponse.Builder()
                    .fromResponse(e.getResponse(), e.getErrorType());
        } catch (NetworkAuthorizationException e) {

            logger.debugWithThrowable(TAG, "Error! " + job, e);

            response = new BasicNetworkResponse.Builder()
                    .fromResponse(e.getResponse(), e.getErrorType());
        } catch (NetworkCriticalException e) {

            logger.debugWithThrowable(TAG, "Error! " + job, e);

            // A critical failure has no response attached, so only its error type is recorded;
            // this includes an invalid job and exhausted retries.
            response = new BasicNetworkResponse.Builder()
                    .withErrorType(e.getErrorType());
        }
        return response;
    }

    @Override
    public NetworkResponse executeStrict(final Job job) throws
            NetworkGeneralException, NetworkAuthorizationException,
            NetworkCriticalException {
        attemptCount = 0;
        NetworkResponse result = null;
        // The post-increment compares the old value, so the body runs with attemptCount 1, 2 and 3
        // and the loop exits after the third pass.
        while (attemptCount++ < MAX_ATTEMPTS) {
            // Checked on every attempt, not just once; a mismatch aborts immediately without
            // retrying.
            if (!validator.matches(job)) {
                throw new NetworkCriticalException(NetworkErrorType.CRITICAL_INVALID_JOB);
            }
            logger.debug(TAG, "Executing (#" + attemptCount + "): " +
                    job);
            result = executor.process(job);
            // validate returns true for an error. A null result is retried even when the validator
            // reports no error.
            final boolean error = errorHandler.validate(result);
            if (!error && result != null) {
                // Rebuilds the response from only the status code, entity and protocol, so the
                // caller gets a Builder-made response rather than the processor's object.
                result = new BasicNetworkResponse.Builder()
                        .withEntity(result.getStatusCode(),
                                result.entity(), result.protocol());
                return result;
            }
        }
        // Reached only after three error or null results; an exception thrown by the processor is
        // not caught and ends the loop early.
        throw new NetworkCriticalException(NetworkErrorType.CRITICAL_RETRY);
    }

    @Override
    public URL path() {
        return url;
    }
}
