/*
 * Network entity pairing a task guid with a client email, indexed by the task guid. Both values
 * are checked non-empty at construction and are public and final.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.HashMap;
import java.util.Map;

import app.network.api.NetworkEntity;
import storage.query.api.IndexProvider;
import lt.telnolor.tasker.core.models.BaseEntity;
import lt.telnolor.tasker.core.utils.Preconditions;

public class TaskClientSignature implements NetworkEntity, IndexProvider<String>, BaseEntity {


    final public String taskGuid;
    final public String clientEmail;

    public TaskClientSignature(String taskGuid, String clientEmail) {
        Preconditions.checkNotEmpty(taskGuid, "task guid not provided");
        Preconditions.checkNotEmpty(clientEmail, "email is empty");
        this.taskGuid = taskGuid;
        this.clientEmail = clientEmail;
    }

    public String getClientEmail() {
        return clientEmail;
    }

    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("clientEmail", clientEmail);
        return map;
    }

    public String getTaskGuid() {
        return taskGuid;
    }

    @Override
    public String index() {
        return taskGuid;
    }
}
