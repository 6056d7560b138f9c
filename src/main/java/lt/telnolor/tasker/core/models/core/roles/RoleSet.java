/*
 * Holds one permission level for each of eight areas: clients, objects, responsible persons,
 * tasks, task materials, task work, task requests and files. Each getter/setter pair is bound to
 * one lowercase JSON key from the constants below. Each enum value is written as its constant name
 * through that enum's @JsonValue method. A key missing from the JSON leaves its field null, which
 * is a separate state from any FORBID value.
 */
package lt.telnolor.tasker.core.models.core.roles;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RoleSet {


    private ClientRole client;
    private ObjectRole object;
    private ResponsiblePersonRole responsibleperson;
    private TaskRole task;
    private TaskMaterialRole taskMaterial;
    private TaskWorkRole taskWork;
    private TaskRequestRole taskRequest;
    private FilesRole filesRole;

    /**
     * The getter and setter in each pair share the same key constant, so reading and writing use
     * one JSON name; the files area uses "files", not the field name filesRole.
     */
    private static final String CLIENT_KEY = "client";
    private static final String OBJECT_KEY ="object";
    private static final String RESPONSIBLEPERSON_KEY = "responsibleperson";
    private static final String TASK_KEY = "task";
    private static final String TASKMATERIAL_KEY ="taskmaterial";
    private static final String TASKWORK_KEY ="taskwork";
    private static final String TASKREQUEST_KEY = "taskrequest";
    private static final String FILES_KEY = "files";

    @JsonProperty(CLIENT_KEY)
    public ClientRole getClient() {
        return client;
    }
    @JsonProperty(CLIENT_KEY)
    public void setClient(ClientRole client) {
        this.client = client;
    }

    @JsonProperty(FILES_KEY)
    public FilesRole getFilesRole() {
        return filesRole;
    }
    @JsonProperty(FILES_KEY)
    public void setFilesRole(FilesRole filesRole) {
        this.filesRole = filesRole;
    }

    @JsonProperty(OBJECT_KEY)
    public ObjectRole getObject() {
        return object;
    }
    @JsonProperty(OBJECT_KEY)
    public void setObject(ObjectRole object) {
        this.object = object;
    }

    @JsonProperty(RESPONSIBLEPERSON_KEY)
    public ResponsiblePersonRole getResponsibleperson() {
        return responsibleperson;
    }
    @JsonProperty(RESPONSIBLEPERSON_KEY)
    public void setResponsibleperson(ResponsiblePersonRole responsibleperson) {
        this.responsibleperson = responsibleperson;
    }

    @JsonProperty(TASK_KEY)
    public TaskRole getTask() {
        return task;
    }
    @JsonProperty(TASK_KEY)
    public void setTask(TaskRole task) {

        this.task = task;
    }

    /**
     * The accessors are spelled in lowercase (getTaskmaterial) while the field is camelCase; the
     * annotation, not either name, fixes the JSON key "taskmaterial".
     */
    @JsonProperty(TASKMATERIAL_KEY)
    public TaskMaterialRole getTaskmaterial() {
        return taskMaterial;
    }
    @JsonProperty(TASKMATERIAL_KEY)
    public void setTaskmaterial(TaskMaterialRole taskmaterial) {
        this.taskMaterial = taskmaterial;
    }

    @JsonProperty(TASKREQUEST_KEY)
    public TaskRequestRole getTaskrequest() {
        return taskRequest;
    }
    @JsonProperty(TASKREQUEST_KEY)
    public void setTaskrequest(TaskRequestRole taskrequest) {
        this.taskRequest = taskrequest;
    }

    @JsonProperty(TASKWORK_KEY)
    public TaskWorkRole getTaskwork() {
        return taskWork;
    }
    @JsonProperty(TASKWORK_KEY)
    public void setTaskwork(TaskWorkRole taskwork) {
        this.taskWork = taskwork;
    }

}
