/*
 * Carries an assignment of a user to a task, with an optional message, for the network layer,
 * which reads it through getMap.
 */
package lt.telnolor.tasker.core.models.core;

import java.util.HashMap;
import java.util.Map;

import lt.telnolor.tasker.core.models.BaseEntity;

import app.network.api.NetworkEntity;

public class AssigneeTaskEntity implements NetworkEntity, BaseEntity {

    private static final String TASKGUID = "taskId";
    private static final String USERGUID = "userId";
    private static final String MESSAGE = "message";

    String userGuid;
    String taskGuid;
    String message;

    public AssigneeTaskEntity(String userGuid, String taskGuid) {
        this.userGuid = userGuid;
        this.taskGuid = taskGuid;
    }

    @Override
    public Map<String, Object> getMap() {
        // Keys are taskId, userId and message. With the two-argument constructor, message stays
        // null and the null is still put in the map.
        Map<String, Object> map = new HashMap<>(1);
        map.put(TASKGUID, taskGuid);
        map.put(USERGUID, userGuid);
        map.put(MESSAGE, message);
        return map;
    }

    public String getTaskGuid() {
        return taskGuid;
    }

    public AssigneeTaskEntity(String userGuid, String taskGuid, String message) {
        this.userGuid = userGuid;
        this.taskGuid = taskGuid;
        this.message = message;
    }
}
