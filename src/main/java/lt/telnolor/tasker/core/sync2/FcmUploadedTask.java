/*
 * Fixed job status that reports a successful FCM registration id upload, with
 * FCM_REGISTRATION_ID_UPLOADED as its message.
 */
package lt.telnolor.tasker.core.sync2;

import app.sync.jobs.JobStatus;
import app.sync.jobs.OperationStatus;

public class FcmUploadedTask implements JobStatus {

    public static final String FCM_REGISTRATION_ID_UPLOADED = "FcmRegistrationIdUploaded";

    @Override
    public OperationStatus getStatus() {
        return OperationStatus.FINISHED_SUCCESS;
    }

    @Override
    public String getMessage() {
        return FCM_REGISTRATION_ID_UPLOADED;
    }
}
