/*
 * A job that asks TaskerApi to assign the task with taskId and maps the outcome to an
 * AssignmentResult for the callback: handleError gives GENERAL_FAILURE, a response whose result is
 * true gives SUCCESS, and false gives CLASH.
 */
package lt.telnolor.tasker.core.unassigned.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.network.api.NetworkEntity;
import app.network.wrap.ApiWrapper;

import lt.telnolor.tasker.core.requests.ResponseHandler;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;

import retrofit2.Call;

public class TaskRequestJob
        extends ResponseHandler<TaskRequestJob.ResponseEntity, TaskRequestJob.ResponseEntity> {

    private final String taskId;
    private final AssignmentResultListener callback;

    public TaskRequestJob(String taskId, AssignmentResultListener callback) {
        this.taskId = taskId;
        this.callback = callback;
    }

    @Override
    public String getName() {
        return TaskRequestJob.class.getSimpleName();
    }

    @Override
    public Call<ResponseEntity> createCall(ApiWrapper wrapper) {
        // wrapper.get() is cast to TaskerApi; any other API object would throw ClassCastException.
        return ((TaskerApi) wrapper.get()).requestTask(taskId);
    }

    @Override
    protected void handleError(Throwable error) {
        // The error is printed and then collapsed into a single failure value.
        error.printStackTrace();
        callback.onResult(AssignmentResult.GENERAL_FAILURE);
    }

    @Override
    protected void handleResult(ResponseEntity result) {
        callback.onResult(result.result == true ? AssignmentResult.SUCCESS : AssignmentResult.CLASH);
    }

    public static class ResponseEntity implements NetworkEntity {

        private static final String RESULT = "result";
        /**
         * Stays false when the response has no result field, which handleResult reports as CLASH.
         */
        private boolean result;

        @JsonProperty(RESULT)
        public boolean getResult() {
            return result;
        }

        @JsonProperty(RESULT)
        public void setResult(boolean result) {
            this.result = result;
        }
    }
}
