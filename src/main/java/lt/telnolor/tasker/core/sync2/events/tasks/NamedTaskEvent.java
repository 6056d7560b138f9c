/*
 * Adds a name to the status and message that the parent JobStatusInfo holds. The name is stored
 * exactly as given, null included.
 */
package lt.telnolor.tasker.core.sync2.events.tasks;

import app.sync.jobs.OperationStatus;

public class NamedTaskEvent extends app.sync.jobs.JobStatusInfo {
    private String name;
    public NamedTaskEvent(OperationStatus status, String message, String name) {
        super(status, message);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
