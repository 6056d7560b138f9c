/*
 * Job status that always reports successful completion and carries an app update info object. Its
 * message is the constant event name, so the message alone identifies the event type.
 */
package lt.telnolor.tasker.core.sync2.events;

import app.sync.jobs.JobStatus;
import app.sync.jobs.OperationStatus;
import lt.telnolor.tasker.core.models.AppUpdateInfo;

public class UpdateAppEntityEvent implements JobStatus {

    public static final String EVENT_NAME = "UpdateAppEntityEvent";

    private AppUpdateInfo entity;

    public UpdateAppEntityEvent(AppUpdateInfo updateInfo) {
        this.entity = updateInfo;
    }

    @Override
    public OperationStatus getStatus() {
        return OperationStatus.FINISHED_SUCCESS;
    }

    @Override
    public String getMessage() {
        return EVENT_NAME;
    }

    public AppUpdateInfo getEntity() {
        return entity;
    }
}
