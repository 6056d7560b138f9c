/*
 * Exercises NetworkJobRunner against a fake JobProcessor that records every job it receives in
 * calls and returns whatever reply the test has set. The runner is wired with a
 * NonEmptyListValidator and a ChainedResponseHandler of NewDeviceHandler and ForbiddenHandler.
 * Each test then checks the returned response together with the number of processor calls, for a
 * success, a job with no items, a 401 new-device error and a 403 that keeps coming back.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.logging.NoOpLogger;
import app.network.api.ApiCallJob;
import app.network.api.JobProcessor;
import app.network.api.NetworkEntity;
import app.network.api.NetworkResponse;
import app.network.util.NonEmptyListValidator;
import app.network.wrap.ApiWrapper;
import lt.telnolor.network.errors.exceptions.NetworkErrorType;
import lt.telnolor.network.response_converter.entities.ApiError;
import lt.telnolor.network.response_converter.entities.BasicNetworkResponse;
import lt.telnolor.network.response_converter.entities.EmptyNetworkEntity;
import lt.telnolor.sync_abs.FakeJob;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.job.api.ItemSource;
import n.response.handler.ChainedResponseHandler;
import n.response.handler.status.ForbiddenHandler;
import n.response.handler.status.NewDeviceHandler;

import org.junit.Test;

import retrofit2.Call;

public class NetworkJobRunnerTest {

    /** An upload job carrying the items it sends. */
    static class UploadJob extends FakeJob implements ApiCallJob<Object, Object>, ItemSource<String> {
        final List<String> items;

        UploadJob(String... items) {
            super("upload", 0);
            this.items = Arrays.asList(items);
        }

        @Override public Call<Object> createCall(ApiWrapper<Object> wrapper) { return null; }
        @Override public List<String> getItems() { return items; }
    }

    /**
     * JUnit 4 creates a new instance for each test method, so calls and reply start fresh and no
     * recorded job leaks between tests.
     */
    private final List<Job> calls = new ArrayList<>();
    /**
     * Stays null until a test sets it; the empty-items test never sets it because its processor
     * must not be reached at all.
     */
    private NetworkResponse reply;

    private final NetworkJobRunner runner = new NetworkJobRunner(new NoOpLogger(), "https://tasker.example/api/",
            new JobProcessor<Job>() {
                @Override public NetworkResponse process(Job job) {
                    calls.add(job);
                    return reply;
                }
            },
            new NonEmptyListValidator(new ApiWrapper<>(new Object())),
            new ChainedResponseHandler(new NewDeviceHandler(), new ForbiddenHandler() {
                // Forces the forbidden handler's permission check to true for every test in this
                // class.
                @Override protected boolean isForbiddenAllowed() {
                    return true;
                }
            }));

    /**
     * Uses the same code for the HTTP status and the ApiError, so a test only picks the code and
     * the error text, e.g. 403 and "forbidden".
     */
    private static NetworkResponse failed(int code, String error) {
        return new BasicNetworkResponse.Builder().withError(code, new ApiError(error, null, code, null), null);
    }

    @Test
    public void successfulCallReturnsServerEntity() {
        NetworkEntity entity = new EmptyNetworkEntity();
        reply = new BasicNetworkResponse.Builder().withEntity(200, entity, "h2");

        NetworkResponse response = runner.execute(new UploadJob("task-1"));

        assertTrue(response.isSuccessful());
        assertSame(entity, response.entity());
        assertEquals(200, response.getStatusCode());
        // Exactly one processor call shows a 200 reply is returned as is, without a retry.
        assertEquals(1, calls.size());
    }

    @Test
    public void jobWithoutItemsIsRefusedWithoutCallingServer() {
        NetworkResponse response = runner.execute(new UploadJob());

        assertFalse(response.isSuccessful());
        assertEquals(NetworkErrorType.CRITICAL_INVALID_JOB, response.getException());
        // An empty calls list shows the job was refused before it reached the processor.
        assertTrue(calls.isEmpty());
    }

    @Test
    public void serverRejectionComesBackAsErrorResponse() {
        reply = failed(401, "new_device");

        NetworkResponse response = runner.execute(new UploadJob("task-1"));

        assertFalse(response.isSuccessful());
        assertEquals(401, response.getStatusCode());
        assertEquals(NetworkErrorType.AUTH_UNAUTHORIZED_NEW, response.getException());
    }

    @Test
    public void retriedResponseGivesUpAfterThreeAttempts() {
        reply = failed(403, "forbidden");

        NetworkResponse response = runner.execute(new UploadJob("task-1"));

        assertEquals(NetworkErrorType.CRITICAL_RETRY, response.getException());
        // The reply stays the same 403 on every attempt, so each retry fails again; the test
        // expects the runner to stop after the third call and report CRITICAL_RETRY.
        assertEquals(3, calls.size());
    }
}
