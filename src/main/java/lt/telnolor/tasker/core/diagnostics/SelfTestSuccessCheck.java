/*
 * A fixed JobStatus that reports success with message KEY; SelfTestDialog calls its GCM view's
 * onFinish2 when that message arrives.
 */
package lt.telnolor.tasker.core.diagnostics;

import app.sync.jobs.JobStatus;
import app.sync.jobs.OperationStatus;

public class SelfTestSuccessCheck implements JobStatus {

    public final static String KEY = "k";

    @Override
    public String getMessage() {
        return KEY;
    }

    @Override
    public OperationStatus getStatus() {
        return OperationStatus.FINISHED_SUCCESS;
    }
}
