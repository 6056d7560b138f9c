/*
 * Receives a bulk payload that Jackson deserializes into one array per entity type. The
 * JsonProperty annotations on the setters map capitalized keys such as "Client" or "Task" to these
 * arrays, and unknown keys are ignored. Every setter first passes its array to removeVersionField,
 * which sets each element's version to 0, and then stores the array reference as given. A type
 * missing from the payload leaves its field null, and the getters return the stored arrays
 * directly.
 */
package lt.telnolor.tasker.core.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.network.api.NetworkEntity;
import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.models.core.WorkUserEntity;
import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity;
import lt.telnolor.tasker.core.models.file.FileEntity;

/**
 * Caches all data retreived from network
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FirstDataEntity implements NetworkEntity{

    /**
     * Each field holds the array handed to its setter, not a copy, so the caller and this object
     * share the same entity instances.
     */
    private ClientEntity[] client;

    private FileEntity[] files;

    private ImageEntity[] imageEntities;

    private MaterialEntity[] material;

    private MaterialTypeEntity[] materialType;

    private MessageEntity[] messages;

    private NoteEntity[] note;

    private ObjectEntity[] object;

    private ObjectResponsiblePersonEntity[] objectResponsiblePerson;

    private PlaceEntity[] place;

    private PlaceRecordEntity[] placeRecord;

    private ResponsiblePersonEntity[] responsiblePerson;

    private RouteHistoryEntity[] routeHistory;

    private StandartizedMaterialEntity[] standartizedMaterial;

    private StandartizedWorkEntity[] standartizedWork;

    private TabConfigurationEntity[] tab;

    private TaskEntity[] task;

    private TaskMateEntity[] taskMate;

    private TaskTypeEntity[] taskType;

    private WorkEntity[] work;

    private WorkUserEntity[] workUsers;

    /**
     * Takes BaseDbEntity[] because Java arrays are covariant, so any entity type added here must
     * extend BaseDbEntity; a null array is skipped, but a null element inside one would throw
     * NullPointerException.
     */
    private void removeVersionField(BaseDbEntity[] baseDbEntity){
        if(baseDbEntity == null)return;

        for (BaseDbEntity entity : baseDbEntity) {
            // Overwrites the version in place, so a Task arriving with version 5 is kept with
            // version 0; 0l is a long literal, boxed to the Long that setVersion takes.
            entity.setVersion(0l);
        }
    }

    /**
     * Returns null when the payload had no "Client" key, so callers should null-check each type
     * before looping over it.
     */
    public ClientEntity[] getClient() {
        return client;
    }

    public FileEntity[] getFiles() {
        return files;
    }

    public ImageEntity[] getImageEntities() {
        return imageEntities;
    }

    public MaterialEntity[] getMaterial() {
        return material;
    }

    public MaterialTypeEntity[] getMaterialType() {
        return materialType;
    }

    public MessageEntity[] getMessages() {
        return messages;
    }

    public NoteEntity[] getNote() {
        return note;
    }

    public ObjectEntity[] getObject() {
        return object;
    }

    public ObjectResponsiblePersonEntity[] getObjectResponsiblePerson() {
        return objectResponsiblePerson;
    }

    public PlaceEntity[] getPlace() {
        return place;
    }

    public PlaceRecordEntity[] getPlaceRecord() {
        return placeRecord;
    }

    public ResponsiblePersonEntity[] getResponsiblePerson() {
        return responsiblePerson;
    }

    public RouteHistoryEntity[] getRouteHistory() {
        return routeHistory;
    }

    public StandartizedMaterialEntity[] getStandartizedMaterial() {
        return standartizedMaterial;
    }

    public StandartizedWorkEntity[] getStandartizedWork() {
        return standartizedWork;
    }

    public TabConfigurationEntity[] getTab() {
        return tab;
    }

    public TaskEntity[] getTask() {
        return task;
    }

    public TaskMateEntity[] getTaskMate() {
        return taskMate;
    }

    public TaskTypeEntity[] getTaskType() {
        return taskType;
    }

    public WorkEntity[] getWork() {
        return work;
    }

    public WorkUserEntity[] getWorkUsers() {
        return workUsers;
    }

    /**
     * The payload keys come from these setter annotations, not from the field names; for example
     * "File" fills files and "Image" fills imageEntities.
     */
    @JsonProperty("Client")
    public void setClient(ClientEntity[] client) {
        removeVersionField(client);
        this.client = client;
    }

    @JsonProperty("File")
    public void setFiles(FileEntity[] files) {
        removeVersionField(files);
        this.files = files;
    }

    /**
     * Renaming the field leaves the mapping to key "Image" as it is; only changing this annotation
     * changes which key fills it.
     */
    @JsonProperty("Image")
    public void setImageEntities(ImageEntity[] imageEntities) {
        removeVersionField(imageEntities);
        this.imageEntities = imageEntities;
    }

    @JsonProperty("Material")
    public void setMaterial(MaterialEntity[] material) {
        removeVersionField(material);
        this.material = material;
    }

    @JsonProperty("MaterialType")
    public void setMaterialType(MaterialTypeEntity[] materialType) {
        removeVersionField(materialType);
        this.materialType = materialType;
    }

    @JsonProperty("Message")
    public void setMessages(MessageEntity[] messages) {
        removeVersionField(messages);
        this.messages = messages;
    }

    @JsonProperty("Note")
    public void setNote(NoteEntity[] note) {
        removeVersionField(note);
        this.note = note;
    }

    @JsonProperty("Object")
    public void setObject(ObjectEntity[] object) {
        removeVersionField(object);
        this.object = object;
    }

    @JsonProperty("ObjectResponsiblePerson")
    public void setObjectResponsiblePerson(ObjectResponsiblePersonEntity[] objectResponsiblePerson) {
        removeVersionField(objectResponsiblePerson);
        this.objectResponsiblePerson = objectResponsiblePerson;
    }

    @JsonProperty("Place")
    public void setPlace(PlaceEntity[] place) {
        removeVersionField(place);
        this.place = place;
    }

    @JsonProperty("PlaceRecord")
    public void setPlaceRecord(PlaceRecordEntity[] placeRecord) {
        removeVersionField(placeRecord);
        this.placeRecord = placeRecord;
    }

    @JsonProperty("ResponsiblePerson")
    public void setResponsiblePerson(ResponsiblePersonEntity[] responsiblePerson) {
        removeVersionField(responsiblePerson);
        this.responsiblePerson = responsiblePerson;
    }

    @JsonProperty("RouteHistory")
    public void setRouteHistory(RouteHistoryEntity[] routeHistory) {
        removeVersionField(routeHistory);
        this.routeHistory = routeHistory;
    }

    @JsonProperty("StandartizedMaterial")
    public void setStandartizedMaterial(StandartizedMaterialEntity[] standartizedMaterial) {
        removeVersionField(standartizedMaterial);
        this.standartizedMaterial = standartizedMaterial;
    }

    @JsonProperty("StandartizedWork")
    public void setStandartizedWork(StandartizedWorkEntity[] standartizedWork) {
        removeVersionField(standartizedWork);
        this.standartizedWork = standartizedWork;
    }

    @JsonProperty("Tab")
    public void setTab(TabConfigurationEntity[] tab) {
        removeVersionField(tab);
        this.tab = tab;
    }

    /**
     * The version reset runs before the assignment, so getTask never returns the versions the
     * payload carried.
     */
    @JsonProperty("Task")
    public void setTask(TaskEntity[] task) {
        removeVersionField(task);
        this.task = task;
    }

    @JsonProperty("TaskMate")
    public void setTaskMate(TaskMateEntity[] taskMate) {
        removeVersionField(taskMate);
        this.taskMate = taskMate;
    }

    @JsonProperty("TaskType")
    public void setTaskType(TaskTypeEntity[] taskType) {
        removeVersionField(taskType);
        this.taskType = taskType;
    }

    @JsonProperty("Work")
    public void setWork(WorkEntity[] work) {
        removeVersionField(work);
        this.work = work;
    }

    /**
     * The key is the singular "WorkUser" while the field and getter are plural; it is reset and
     * stored like every other type.
     */
    @JsonProperty("WorkUser")
    public void setWorkUsers(WorkUserEntity[] workUsers) {
        removeVersionField(workUsers);
        this.workUsers = workUsers;
    }
}
