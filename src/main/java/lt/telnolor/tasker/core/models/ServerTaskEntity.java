/*
 * Holds one task as it moves between the server's JSON, a key-value map for the network and a row
 * of the local "task" table. Jackson fills the private fields through the @JsonProperty setters.
 * getMap turns the fields back into a map keyed partly by network names such as taskType and user.
 * packValuesTo writes them under the @Column constants, and unpack reads the same constants back
 * from a Cursor row. Custom-field values kept in customFields travel in the map under
 * customValues, and getCustomValues expands them into separate TaskCustomValueEntity objects.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.fields.Agreement;
import lt.telnolor.tasker.core.fields.QualityType;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.models.customfields.CustomFieldsOwner;
import lt.telnolor.tasker.core.models.customfields.TaskCustomValueEntity;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.WhereClause;
import lt.telnolor.tasker.core.validators.ValueType;
import lt.telnolor.tasker.core.validators.annotations.Email;
import lt.telnolor.tasker.core.validators.annotations.GreaterThanOrEqual;
import lt.telnolor.tasker.core.validators.annotations.Length;
import lt.telnolor.tasker.core.validators.annotations.NotBlank;
import n.a.i.paging.VersionLink;
import n.a.signature.SignatureType;
import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;
import org.threeten.bp.OffsetDateTime;

/**
 * The entity is stored in the table named by TABLE ("task"). The Jackson annotation below it drops
 * the listed incoming keys, such as "taskType", "client" and "id", so only the matching *Guid
 * properties fill the reference fields. With ignoreUnknown set, any other key that has no setter
 * is skipped instead of failing the parse.
 */
@Table(ServerTaskEntity.TABLE)
@ForeignKeys({
        // Links this table to the task type, object and client tables. The column named here is
        // the network key (for example "taskType"), while this class stores the reference in the
        // *Guid columns such as TASKTYPEGUID.
        @ForeignKey(column = ServerTaskEntity.TASKTYPE, parent = TaskTypeEntity.class),
        @ForeignKey(column = ServerTaskEntity.OBJECT, parent = ObjectEntity.class),
        @ForeignKey(column = ServerTaskEntity.CLIENT, parent = ClientEntity.class)
})
@VersionLink("Task")
@JsonIgnoreProperties(ignoreUnknown = true, value = {
        "tags",
        "user",
        "id",
        ServerTaskEntity.TASKTYPE,
        ServerTaskEntity.CLIENT,
        ServerTaskEntity.CREATED_BY,
        ServerTaskEntity.ASSIGNOR,
        "currency",
        ServerTaskEntity.OBJECT,
        "billStatus",
        "summarySent",
        "lastStatusChangeTime"
})
public class ServerTaskEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor>, CustomFieldsOwner<TaskCustomValueEntity> {

    // Constants without @Column are not table columns. TASKTYPE, OBJECT, CLIENT, USER, FORMERUSER
    // and CREATED_BY serve as keys in getMap, and some of them also appear in the class
    // annotations. The values that back them are stored under the matching *Guid columns.
    public static final String TASKTYPE = "taskType";
    public static final String OBJECT = "object";
    public static final String CLIENT = "client";
    private static final String USER = "user";
    private static final String FORMERUSER = "formerUser";
    public static final String CREATED_BY = "createdBy";
    public static final String ASSIGNOR = "assignor";
    private static final String PERIODICAL_TASK_ = "periodicalTask";
    // Each String constant carrying @Column declares a table column, and its value is the column
    // name used by both packValuesTo and unpack. The validator annotations beside it, here a
    // maximum length of 50, state the constraints the value is expected to meet.
    @Column(FieldType.TEXT)
    @Length(max = 50)
    public static final String CODE = "code";
    // Stored under userGuid in the table, but sent under the plain "user" key (USER) in getMap.
    @Column(FieldType.TEXT)
    public static final String USERGUID = "userGuid";
    // The three reference columns below are marked @NotBlank, so a task is expected to carry a
    // task type, an object and a client GUID.
    @Column(FieldType.TEXT)
    @NotBlank
    public static final String TASKTYPEGUID = "taskTypeGuid";
    @Column(FieldType.TEXT)
    @NotBlank
    public static final String OBJECTGUID = "objectGuid";
    @Column(FieldType.TEXT)
    @NotBlank
    public static final String CLIENTGUID = "clientGuid";
    // Backed by the periodicTaskGuid field. The column, the JSON property and the constant all use
    // the longer "periodical" spelling.
    @Column(FieldType.TEXT)
    public static final String PERIODICAL_TASK_GUID = "periodicalTaskGuid";
    // Title must be non-blank and between 1 and 255 characters.
    @Column(FieldType.TEXT)
    @Length(max = 255, min = 1)
    @NotBlank
    public static final String TITLE = "title";
    // A TEXT column holding an OffsetDateTime, written by putDateTime and read by readDateTime.
    // PLANNEDTIME, ENDED and PLANNEDENDTIME are stored the same way.
    @Column(FieldType.TEXT)
    public static final String TIME = "time";
    @Column(FieldType.TEXT)
    public static final String PLANNEDTIME = "plannedTime";
    // Price columns are INTEGER and bounded below by 0 through @GreaterThanOrEqual. Their fields
    // are Integer and may be null.
    @Column(FieldType.INTEGER)
    @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
    public static final String WORKPRICE = "workPrice";
    // Holds the integer from Agreement.getValue(). unpack converts it back with
    // Agreement.fromValue.
    @Column(FieldType.INTEGER)
    public static final String AGREEMENT = "agreement";
    @Column(FieldType.TEXT)
    @Length(max = 255)
    public static final String SIGNATUREFILE = "signatureFile";
    // Holds TaskStatus.getValue(). Both packValuesTo and getMap dereference status without a null
    // check, so status must be set before either is called.
    @Column(FieldType.INTEGER)
    public static final String STATUS = "status";
    // The client email must pass the @Email check and be at most 50 characters long.
    @Column(FieldType.TEXT)
    @Email
    @Length(max = 50)
    public static final String CLIENTEMAIL = "clientEmail";
    @Column(FieldType.TEXT)
    @Length(max = 255)
    public static final String CLIENTNAME = "clientName";
    @Column(FieldType.TEXT)
    public static final String CLIENTNOTE = "clientNote";
    @Column(FieldType.TEXT)
    public static final String CLIENTNOTEREPLY = "clientNoteReply";
    @Column(FieldType.TEXT)
    public static final String DESCRIPTION = "description";
    @Column(FieldType.INTEGER)
    public static final String TIME_TRAVELED = "timeTraveled";
    @Column(FieldType.INTEGER)
    @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
    public static final String DISTANCE = "distance";
    // The only price-related column stored as REAL, matching the Double field vat.
    @Column(FieldType.REAL)
    @GreaterThanOrEqual(value = "0", valueType = ValueType.STRING)
    public static final String VAT = "vat";
    // Holds QualityType.getValue() when a rating is set. When rating is null nothing is written
    // for this column.
    @Column(FieldType.INTEGER)
    public static final String RATING = "rating";
    @Column(FieldType.INTEGER)
    @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
    public static final String FINALPRICE = "finalPrice";
    @Column(FieldType.INTEGER)
    @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
    public static final String FINALPRICEWITHVAT = "finalPriceWithVat";
    @Column(FieldType.INTEGER)
    @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
    public static final String MATERIALPRICE = "materialPrice";
    @Column(FieldType.INTEGER)
    @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
    public static final String MATERIALPRICEWITHVAT = "materialPriceWithVat";
    @Column(FieldType.INTEGER)
    @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
    public static final String ROUTEPRICE = "routePrice";
    @Column(FieldType.INTEGER)
    @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
    public static final String ROUTEPRICEWITHVAT = "routePriceWithVat";
    @Column(FieldType.INTEGER)
    @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
    public static final String WORKPRICEWITHVAT = "workPriceWithVat";
    // Holds SignatureType.getCode(), not an ordinal. unpack reverses it with
    // SignatureType.parseType.
    @Column(FieldType.INTEGER)
    public static final String SIGNATURETYPE = "signatureType";
    @Column(FieldType.TEXT)
    public static final String ENDED = "ended";
    // Defaults to 0 in the table. packValuesTo still writes the field through putBoolean on every
    // pack.
    @Column(value = FieldType.INTEGER, defaultValue = "0")
    @NotBlank
    public static final String PASTDUE = "pastDue";
    @Column(FieldType.INTEGER)
    @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
    public static final String DURATIONFULL = "durationFull";
    @Column(value = FieldType.INTEGER, defaultValue = "0")
    public static final String FILESEXISTS = "filesExists";
    @Column(value = FieldType.INTEGER, defaultValue = "0")
    public static final String REASSIGNED = "reassigned";
    // An INTEGER column backed by a Long field, written with putLong and read with readLong rather
    // than as a date-time.
    @Column(FieldType.INTEGER)
    public static final String LASTSTARTTIME = "lastStartTime";
    @Column(FieldType.INTEGER)
    public static final String TASK_TYPE_PRIORITY = "taskTypePriority";
    @Column(value = FieldType.INTEGER, defaultValue = "0")
    public static final String REQUIREOBJECTCODE = "requireObjectCode";
    @Column(value = FieldType.INTEGER, defaultValue = "0")
    public static final String REQUIRESIGNATURECODE = "requireSignatureCode";
    @Column(FieldType.INTEGER)
    public static final String DURATION = "duration";
    @Column(FieldType.TEXT)
    public static final String STOP_STATUS_MESSAGE = "stopStatusMessage";
    @Column(FieldType.INTEGER)
    public static final String SUMMARYDURATION = "summaryDuration";
    @Column(FieldType.INTEGER)
    public static final String TOTAL_WORK_UNITS = "totalWorkUnits";
    @Column(FieldType.TEXT)
    public static final String ASSIGNORGUID = "assignorGuid";
    // The column and JSON key are spelled "traveling", while the field and its accessors use
    // "travelling".
    @Column(FieldType.INTEGER)
    public static final String TRAVELING = "traveling";
    @Column(FieldType.TEXT)
    public static final String CREATED_BY_GUID = "createdByGuid";
    // Table name referenced by the @Table annotation on the class.
    public static final String TABLE = "task";
    @Column(FieldType.TEXT)
    public static final String FORMERUSERGUID = "formerUserGuid";
    @Column(FieldType.TEXT)
    public static final String EQUIPMENTGUID = "equipmentGuid";
    // Map key under which getMap nests the custom-field map. It has no table column; custom values
    // are stored as separate TaskCustomValueEntity rows.
    public static final String CUSTOM_VALUES = "customValues";
    @Column(FieldType.REAL)
    public static final String WARRANTYINDICATOR = "warrantyIndicator";
    @Column(FieldType.TEXT)
    public static final String EXECUTORGUID = "executorGuid";
    @Column(FieldType.TEXT)
    public static final String PLANNEDENDTIME = "plannedEndTime";
    // Local flag with default 0. It is packed, unpacked and also sent in getMap under "synced".
    @Column(value = FieldType.INTEGER, defaultValue = "0")
    public static final String SYNCED = "synced";
    // Fetched flag with default 0, stored as a boolean through putBoolean and readBoolean.
    @Column(value = FieldType.INTEGER, defaultValue = "0")
    public static final String FETCHED = "fetched";
    private Boolean requireObjectCode;
    private Boolean requireSignatureCode;
    private String formerUserGuid;
    // Written by setPeriodicTaskGuid, which Jackson calls for the "periodicalTaskGuid" property,
    // and stored under PERIODICAL_TASK_GUID.
    private String periodicTaskGuid;
    private String executorGuid;
    private String assignorGuid;
    private String createdByGuid;
    private Integer duration;

    // Maps a custom-field GUID (the key) to its value. A LinkedHashMap keeps insertion order, so
    // getCustomValues and getMap see entries in the order they were added. It starts empty, but
    // setCustomFields can replace it with null, which is why both readers check for null.
    private Map<String, String> customFields = new LinkedHashMap<>();
    private Integer taskTypePriority;
    private Integer timeTraveled;
    private String clientName;
    private String clientGuid;
    private Integer distance;
    private String stopStatusMessage;
    private String description;
    private String clientNote;
    private String clientNoteReply;
    private String clientEmail;
    private Agreement agreement;
    private String signatureFile;
    private SignatureType signatureType;
    private Integer workPrice;
    private String title;
    private String code;
    private String userGuid;
    private String objectGuid;
    private String taskTypeGuid;
    private OffsetDateTime time;
    private TaskStatus status;
    private OffsetDateTime plannedTime;
    private OffsetDateTime ended;
    private Boolean pastDue;
    private Boolean fetched;
    private Double vat;
    private Integer finalPrice;
    private Integer finalPriceWithVat;
    private Integer workPriceWithVat;
    private Integer materialPrice;
    private Integer materialPriceWithVat;
    private Integer routePrice;
    private Integer routePriceWithVat;
    private Integer totalWorkUnits;
    private Integer summaryDuration;
    private Integer durationFull;
    private OffsetDateTime plannedEndTime;
    private Boolean reassigned;
    // Field for the "traveling" column and JSON key. Its accessors are named getTravelling and
    // setTravelling.
    private Boolean travelling;
    private Long lastStartTime;
    private Boolean filesExists;
    // A primitive boolean, unlike the other flags, so it is false until set and is never null.
    private boolean synced;
    private QualityType rating;
    private String equipmentGuid;
    private Double warrantyIndicator;

    // No-argument constructor used for Jackson deserialization and for building a task in code.
    // All fields keep their defaults until set.
    public ServerTaskEntity() {
    }

    // Fills every field, including the base-class fields, from the cursor's current row by calling
    // unpack. The cursor must already be positioned on the row to read.
    public ServerTaskEntity(Cursor cursor) {
        unpack(cursor);
    }

    @JsonProperty("agreement")
    public Agreement getAgreement() {
        return agreement;
    }

    @JsonProperty("assignorGuid")
    public String getAssignorGuid() {
        return assignorGuid;
    }

    @JsonProperty("clientEmail")
    public String getClientEmail() {
        return clientEmail;
    }

    @JsonProperty("clientGuid")
    public String getClientGuid() {
        return clientGuid;
    }

    @JsonProperty("clientName")
    public String getClientName() {
        return clientName;
    }

    @Nullable
    @JsonProperty("clientNote")
    public String getClientNote() {
        return clientNote;
    }

    @Nullable
    @JsonProperty("clientNoteReply")
    public String getClientNoteReply() {
        return clientNoteReply;
    }

    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @JsonProperty("createdByGuid")
    public String getCreatedByGuid() {
        return createdByGuid;
    }

    // Tells the custom-field machinery which entity type holds this task's custom values.
    @NonNull
    @Override
    public Class<TaskCustomValueEntity> getCustomFieldClass() {
        return TaskCustomValueEntity.class;
    }

    // Selects the custom-value rows whose taskGuid column equals this task's index() value.
    @NonNull
    @Override
    public WhereClause getCustomFieldsSelection() {
        return WhereClause.equalTo("taskGuid", index());
    }

    // Builds a new, unsaved list of custom-value entities from customFields on every call. It
    // returns an empty list when the map is null or empty. With the map {"f1":"a","f2":"b"}, the
    // result is two entities in that order, each with customFieldGuid set to the key, value set to
    // the map value and taskGuid set to getGuid().
    @NonNull
    @Override
    public List<TaskCustomValueEntity> getCustomValues() {
        // A single timestamp is taken once, so every entity built in this call gets identical
        // created and updated times.
        final OffsetDateTime time = OffsetDateTime.now();
        final List<TaskCustomValueEntity> values = new ArrayList<>();
        if (customFields == null) return values;

        for (Map.Entry<String, String> s : customFields.entrySet()) {
            TaskCustomValueEntity v = new TaskCustomValueEntity();
            v.setUpdated(time);
            v.setCreated(time);
            v.setDeleted(false);
            v.setTaskGuid(getGuid());
            v.setValue(s.getValue());
            v.setCustomFieldGuid(s.getKey());
            // Each call generates fresh random GUIDs, so calling this twice for the same map
            // yields entities with different GUIDs.
            v.setGuid(AppUtils.randomUuid());
            values.add(v);
        }
        return values;
    }

    @Nullable
    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @Nullable
    @JsonProperty("distance")
    public Integer getDistance() {
        return distance;
    }

    @JsonProperty("duration")
    public Integer getDuration() {
        return duration;
    }

    @Nullable
    @JsonProperty("durationFull")
    public Integer getDurationFull() {
        return durationFull;
    }

    @Nullable
    @JsonProperty("ended")
    public OffsetDateTime getEnded() {
        return ended;
    }

    @JsonProperty("equipmentGuid")
    public String getEquipmentGuid() {
        return equipmentGuid;
    }

    @JsonProperty("executorGuid")
    public String getExecutorGuid() {
        return executorGuid;
    }

    @Nullable
    @JsonProperty("fetched")
    public Boolean getFetched() {
        return fetched;
    }

    @Nullable
    @JsonProperty("filesExists")
    public Boolean getFilesExists() {
        return filesExists;
    }

    @Nullable
    @JsonProperty("finalPrice")
    public Integer getFinalPrice() {
        return finalPrice;
    }

    @Nullable
    @JsonProperty("finalPriceWithVat")
    public Integer getFinalPriceWithVat() {
        return finalPriceWithVat;
    }

    @JsonProperty("formerUserGuid")
    public String getFormerUserGuid() {
        return formerUserGuid;
    }

    @JsonProperty("lastStartTime")
    public Long getLastStartTime() {
        return lastStartTime;
    }

    // Builds the outgoing map on top of the base-class entries. Reference GUIDs use network keys
    // (taskType, object, client, user, formerUser, createdBy) instead of the *Guid column names.
    // This method adds no entry for signatureFile, reassigned, assignorGuid, periodicTaskGuid,
    // equipmentGuid, duration, stopStatusMessage or taskTypePriority.
    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> map = super.getMap();
        map.put(CODE, code);
        map.put(TITLE, title);
        map.put(CLIENTNAME, clientName);
        map.put(CLIENTEMAIL, clientEmail);
        // Enum-backed fields are added as their integer codes, and only when set. A null rating,
        // agreement or signatureType leaves its key out of the map entirely rather than mapping it
        // to null.
        if (rating != null) {
            map.put(RATING, rating.getValue());
        }
        if (agreement != null) {
            map.put(AGREEMENT, agreement.getValue());
        }
        if (signatureType != null) {
            map.put(SIGNATURETYPE, signatureType.getCode());
        }
        map.put(DESCRIPTION, description);
        map.put(CLIENTNOTE, clientNote);
        map.put(CLIENTNOTEREPLY, clientNoteReply);
        map.put(DISTANCE, distance);
        map.put(WORKPRICE, workPrice);
        map.put(WORKPRICEWITHVAT, workPriceWithVat);
        map.put(MATERIALPRICE, materialPrice);
        map.put(MATERIALPRICEWITHVAT, materialPriceWithVat);
        map.put(ROUTEPRICE, routePrice);
        map.put(ROUTEPRICEWITHVAT, routePriceWithVat);
        map.put(FINALPRICE, finalPrice);
        map.put(FINALPRICEWITHVAT, finalPriceWithVat);
        map.put(VAT, vat);
        // Throws NullPointerException when status is null, so the status must be assigned before
        // the map is built.
        map.put(STATUS, status.getValue());
        map.put(PLANNEDTIME, plannedTime);
        map.put(FETCHED, fetched);
        map.put(TIME, time);
        map.put(ENDED, ended);
        map.put(PASTDUE, pastDue);
        map.put(DURATIONFULL, durationFull);
        map.put(FILESEXISTS, filesExists);
        // The task type, object and client GUIDs go under the same keys that the class's Jackson
        // annotation ignores on input.
        map.put(TASKTYPE, taskTypeGuid);
        map.put(OBJECT, objectGuid);
        map.put(CLIENT, clientGuid);
        map.put(USER, userGuid);
        map.put(LASTSTARTTIME, lastStartTime);
        map.put(PLANNEDENDTIME, plannedEndTime);
        map.put(REQUIREOBJECTCODE, requireObjectCode);
        map.put(REQUIRESIGNATURECODE, requireSignatureCode);
        map.put(FORMERUSER, formerUserGuid);
        map.put(SYNCED, synced);
        map.put(CREATED_BY, createdByGuid);
        map.put(TRAVELING, travelling);
        map.put(TIME_TRAVELED, timeTraveled);
        map.put(TOTAL_WORK_UNITS, totalWorkUnits);
        map.put(SUMMARYDURATION, summaryDuration);
        map.put(WARRANTYINDICATOR, warrantyIndicator);
        map.put(EXECUTORGUID, executorGuid);
        // Custom values are nested under "customValues" only when at least one entry exists, so an
        // empty map sends no key at all.
        if (customFields != null && !customFields.isEmpty()) {
            map.put(CUSTOM_VALUES, customFields);
        }
        return map;
    }

    @Nullable
    @JsonProperty("materialPrice")
    public Integer getMaterialPrice() {
        return materialPrice;
    }

    @Nullable
    @JsonProperty("materialPriceWithVat")
    public Integer getMaterialPriceWithVat() {
        return materialPriceWithVat;
    }

    @JsonProperty("objectGuid")
    public String getObjectGuid() {
        return objectGuid;
    }

    @Nullable
    @JsonProperty("pastDue")
    public Boolean getPastDue() {
        return pastDue;
    }

    // Reads the periodicTaskGuid field, exposed to Jackson as "periodicalTaskGuid".
    @JsonProperty("periodicalTaskGuid")
    public String getPeriodicTaskGuid() {
        return periodicTaskGuid;
    }

    @JsonProperty("plannedEndTime")
    public OffsetDateTime getPlannedEndTime() {
        return plannedEndTime;
    }

    @Nullable
    @JsonProperty("plannedTime")
    public OffsetDateTime getPlannedTime() {
        return plannedTime;
    }

    @JsonProperty("rating")
    public QualityType getRating() {
        return rating;
    }

    @Nullable
    @JsonProperty("reassigned")
    public Boolean getReassigned() {
        return reassigned;
    }

    @JsonProperty("requireObjectCode")
    public Boolean getRequireObjectCode() {
        return requireObjectCode;
    }

    @JsonProperty("requireSignatureCode")
    public Boolean getRequireSignatureCode() {
        return requireSignatureCode;
    }

    @Nullable
    @JsonProperty("routePrice")
    public Integer getRoutePrice() {
        return routePrice;
    }

    @Nullable
    @JsonProperty("routePriceWithVat")
    public Integer getRoutePriceWithVat() {
        return routePriceWithVat;
    }

    @JsonProperty("signatureFile")
    public String getSignatureFile() {
        return signatureFile;
    }

    @JsonProperty("signatureType")
    public SignatureType getSignatureType() {
        return signatureType;
    }

    // Marked @NonNull, yet status is null on a new instance until setStatus or unpack assigns it.
    @NonNull
    @JsonProperty("status")
    public TaskStatus getStatus() {
        return status;
    }

    @JsonProperty("stopStatusMessage")
    public String getStopStatusMessage() {
        return stopStatusMessage;
    }

    @JsonProperty("summaryDuration")
    public Integer getSummaryDuration() {
        return summaryDuration;
    }

    @JsonProperty("taskTypeGuid")
    public String getTaskTypeGuid() {
        return taskTypeGuid;
    }

    @JsonProperty("taskTypePriority")
    public Integer getTaskTypePriority() {
        return taskTypePriority;
    }

    @Nullable
    @JsonProperty("time")
    public OffsetDateTime getTime() {
        return time;
    }

    @JsonProperty("timeTraveled")
    public Integer getTimeTraveled() {
        return timeTraveled;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("totalWorkUnits")
    public Integer getTotalWorkUnits() {
        return totalWorkUnits;
    }

    // Exposes travelling under the JSON name "traveling", matching the column name.
    @JsonProperty("traveling")
    public Boolean getTravelling() {
        return travelling;
    }

    @JsonProperty("userGuid")
    public String getUserGuid() {
        return userGuid;
    }

    @Nullable
    @JsonProperty("vat")
    public Double getVat() {
        return vat;
    }

    @JsonProperty("warrantyIndicator")
    public Double getWarrantyIndicator() {
        return warrantyIndicator;
    }

    @Nullable
    @JsonProperty("workPrice")
    public Integer getWorkPrice() {
        return workPrice;
    }

    @Nullable
    @JsonProperty("workPriceWithVat")
    public Integer getWorkPriceWithVat() {
        return workPriceWithVat;
    }

    // Jackson reads this under "synced". The getter uses the "is" form because the field is a
    // primitive boolean.
    @JsonProperty("synced")
    public boolean isSynced() {
        return synced;
    }

    // Writes this class's columns after the base-class columns, using the same constants that
    // unpack reads. A new stored field needs a matching line here and in unpack, or it will not
    // survive a save and reload.
    @Override
    public void packValuesTo(ContentValuesBuilder values) {
        // The base class writes its own columns first. The puts below then add this class's
        // columns to the same builder.
        super.packValuesTo(values);
        values.putString(CODE, code);
        values.putString(TITLE, title);
        values.putString(CLIENTNAME, clientName);
        values.putString(CLIENTEMAIL, clientEmail);
        // Nullable enums are converted to integer codes only when present. When one is null this
        // method adds no entry for that column, and other columns are unaffected.
        if (rating != null) {
            values.putInteger(RATING, rating.getValue());
        }
        if (agreement != null) {
            values.putInteger(AGREEMENT, agreement.getValue());
        }
        // The signature file is written here, although getMap does not send it.
        values.putString(SIGNATUREFILE, signatureFile);
        if (signatureType != null) {
            values.putInteger(SIGNATURETYPE, signatureType.getCode());
        }
        values.putString(DESCRIPTION, description);
        values.putString(CLIENTNOTE, clientNote);
        values.putString(CLIENTNOTEREPLY, clientNoteReply);
        values.putInteger(DISTANCE, distance);
        values.putInteger(WORKPRICE, workPrice);
        values.putInteger(WORKPRICEWITHVAT, workPriceWithVat);
        values.putInteger(MATERIALPRICE, materialPrice);
        values.putInteger(MATERIALPRICEWITHVAT, materialPriceWithVat);
        values.putInteger(ROUTEPRICE, routePrice);
        values.putInteger(ROUTEPRICEWITHVAT, routePriceWithVat);
        values.putInteger(FINALPRICE, finalPrice);
        values.putInteger(FINALPRICEWITHVAT, finalPriceWithVat);
        values.putDouble(VAT, vat);
        // Requires a non-null status; a null status throws NullPointerException before any later
        // column is written.
        values.putInteger(STATUS, status.getValue());
        values.putDateTime(PLANNEDTIME, plannedTime);
        values.putBoolean(FETCHED, fetched);
        values.putDateTime(TIME, time);
        // Runs on every pack, just before ENDED is written, and hands this task to AppUtils with
        // the message about a DONE task without an end date. Any condition for actually logging is
        // decided inside AppUtils.
        AppUtils.logUnfinishedTask(this, "no end date when task is in status DONE");
        values.putDateTime(ENDED, ended);
        values.putBoolean(PASTDUE, pastDue);
        values.putInteger(DURATIONFULL, durationFull);
        values.putBoolean(REASSIGNED, reassigned);
        values.putBoolean(FILESEXISTS, filesExists);
        // References are stored under their *Guid column names, unlike getMap, which uses the
        // shorter network keys.
        values.putString(TASKTYPEGUID, taskTypeGuid);
        values.putString(OBJECTGUID, objectGuid);
        values.putString(CLIENTGUID, clientGuid);
        values.putString(USERGUID, userGuid);
        // lastStartTime is stored as a raw long in its INTEGER column rather than through
        // putDateTime.
        values.putLong(LASTSTARTTIME, lastStartTime);
        values.putBoolean(REQUIREOBJECTCODE, requireObjectCode);
        values.putBoolean(REQUIRESIGNATURECODE, requireSignatureCode);
        values.putDateTime(PLANNEDENDTIME, plannedEndTime);
        values.putString(FORMERUSERGUID, formerUserGuid);
        values.putString(ASSIGNORGUID, assignorGuid);
        values.putString(CREATED_BY_GUID, createdByGuid);
        // synced is packed from a primitive boolean, so it is always written as true or false.
        values.putBoolean(SYNCED, synced);
        values.putString(PERIODICAL_TASK_GUID, periodicTaskGuid);
        values.putInteger(TASK_TYPE_PRIORITY, taskTypePriority);
        values.putInteger(DURATION, duration);
        values.putString(STOP_STATUS_MESSAGE, stopStatusMessage);
        values.putBoolean(TRAVELING, travelling);
        values.putInteger(TIME_TRAVELED, timeTraveled);
        values.putInteger(TOTAL_WORK_UNITS, totalWorkUnits);
        values.putInteger(SUMMARYDURATION, summaryDuration);
        values.putString(EQUIPMENTGUID, equipmentGuid);
        values.putDouble(WARRANTYINDICATOR, warrantyIndicator);
        values.putString(EXECUTORGUID, executorGuid);
    }

    // Setters carry @JsonProperty names so Jackson writes incoming JSON straight into the fields.
    // Each setter only assigns its field, with no validation or conversion.
    @JsonProperty("agreement")
    public void setAgreement(Agreement agreement) {
        this.agreement = agreement;
    }

    @JsonProperty("assignorGuid")
    public void setAssignorGuid(String assignorGuid) {
        this.assignorGuid = assignorGuid;
    }

    @JsonProperty("clientEmail")
    public void setClientEmail(String clientEmail) {
        this.clientEmail = clientEmail;
    }

    @JsonProperty("clientGuid")
    public void setClientGuid(String clientGuid) {
        this.clientGuid = clientGuid;
    }

    @JsonProperty("clientName")
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    @JsonProperty("clientNote")
    public void setClientNote(@Nullable String clientNote) {
        this.clientNote = clientNote;
    }

    @JsonProperty("clientNoteReply")
    public void setClientNoteReply(@Nullable String clientNoteReply) {
        this.clientNoteReply = clientNoteReply;
    }

    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty("createdByGuid")
    public void setCreatedByGuid(String createdByGuid) {
        this.createdByGuid = createdByGuid;
    }

    // Replaces the whole custom-field map rather than merging into it. Passing null is accepted,
    // and getCustomValues and getMap then treat the task as having no custom values.
    @Override
    @JsonProperty("customValues")
    public void setCustomFields(LinkedHashMap<String, String> customFields) {
        this.customFields = customFields;
    }

    @JsonProperty("description")
    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    @JsonProperty("distance")
    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    @JsonProperty("duration")
    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    @JsonProperty("durationFull")
    public void setDurationFull(Integer durationFull) {
        this.durationFull = durationFull;
    }

    @JsonProperty("ended")
    public void setEnded(OffsetDateTime ended) {
        this.ended = ended;
    }

    @JsonProperty("equipmentGuid")
    public void setEquipmentGuid(String equipmentGuid) {
        this.equipmentGuid = equipmentGuid;
    }

    @JsonProperty("executorGuid")
    public void setExecutorGuid(String executorGuid) {
        this.executorGuid = executorGuid;
    }

    @JsonProperty("fetched")
    public void setFetched(Boolean fetched) {
        this.fetched = fetched;
    }

    @JsonProperty("filesExists")
    public void setFilesExists(Boolean filesExists) {
        this.filesExists = filesExists;
    }

    @JsonProperty("finalPrice")
    public void setFinalPrice(Integer finalPrice) {
        this.finalPrice = finalPrice;
    }

    @JsonProperty("finalPriceWithVat")
    public void setFinalPriceWithVat(Integer finalPriceWithVat) {
        this.finalPriceWithVat = finalPriceWithVat;
    }

    @JsonProperty("formerUserGuid")
    public void setFormerUserGuid(String formerUserGuid) {
        this.formerUserGuid = formerUserGuid;
    }

    @JsonProperty("lastStartTime")
    public void setLastStartTime(Long lastStartTime) {
        this.lastStartTime = lastStartTime;
    }

    @JsonProperty("materialPrice")
    public void setMaterialPrice(Integer materialPrice) {
        this.materialPrice = materialPrice;
    }

    @JsonProperty("materialPriceWithVat")
    public void setMaterialPriceWithVat(Integer materialPriceWithVat) {
        this.materialPriceWithVat = materialPriceWithVat;
    }

    @JsonProperty("objectGuid")
    public void setObjectGuid(String objectGuid) {
        this.objectGuid = objectGuid;
    }

    @JsonProperty("pastDue")
    public void setPastDue(Boolean pastDue) {
        this.pastDue = pastDue;
    }

    // Jackson calls this for the "periodicalTaskGuid" property.
    @JsonProperty("periodicalTaskGuid")
    public void setPeriodicTaskGuid(String periodicTaskGuid) {
        this.periodicTaskGuid = periodicTaskGuid;
    }

    @JsonProperty("plannedEndTime")
    public void setPlannedEndTime(OffsetDateTime plannedEndTime) {
        this.plannedEndTime = plannedEndTime;
    }

    @JsonProperty("plannedTime")
    public void setPlannedTime(OffsetDateTime plannedTime) {
        this.plannedTime = plannedTime;
    }

    @JsonProperty("rating")
    public void setRating(QualityType rating) {
        this.rating = rating;
    }

    @JsonProperty("reassigned")
    public void setReassigned(Boolean reassigned) {
        this.reassigned = reassigned;
    }

    @JsonProperty("requireObjectCode")
    public void setRequireObjectCode(Boolean requireObjectCode) {
        this.requireObjectCode = requireObjectCode;
    }

    @JsonProperty("requireSignatureCode")
    public void setRequireSignatureCode(Boolean requireSignatureCode) {
        this.requireSignatureCode = requireSignatureCode;
    }

    @JsonProperty("routePrice")
    public void setRoutePrice(Integer routePrice) {
        this.routePrice = routePrice;
    }

    @JsonProperty("routePriceWithVat")
    public void setRoutePriceWithVat(Integer routePriceWithVat) {
        this.routePriceWithVat = routePriceWithVat;
    }

    @JsonProperty("signatureFile")
    public void setSignatureFile(String signatureFile) {
        this.signatureFile = signatureFile;
    }

    @JsonProperty("signatureType")
    public void setSignatureType(SignatureType signatureType) {
        this.signatureType = signatureType;
    }

    // Must be called with a non-null value before getMap or packValuesTo, both of which read
    // status.getValue().
    @JsonProperty("status")
    public void setStatus(TaskStatus status) {
        this.status = status;
    }

    @JsonProperty("stopStatusMessage")
    public void setStopStatusMessage(String stopStatusMessage) {
        this.stopStatusMessage = stopStatusMessage;
    }

    @JsonProperty("summaryDuration")
    public void setSummaryDuration(Integer summaryDuration) {
        this.summaryDuration = summaryDuration;
    }

    // Takes a primitive, so a JSON null for "synced" cannot be stored here as null.
    @JsonProperty("synced")
    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    @JsonProperty("taskTypeGuid")
    public void setTaskTypeGuid(String taskTypeGuid) {
        this.taskTypeGuid = taskTypeGuid;
    }

    @JsonProperty("taskTypePriority")
    public void setTaskTypePriority(Integer taskTypePriority) {
        this.taskTypePriority = taskTypePriority;
    }

    @JsonProperty("time")
    public void setTime(OffsetDateTime time) {
        this.time = time;
    }

    @JsonProperty("timeTraveled")
    public void setTimeTraveled(Integer timeTraveled) {
        this.timeTraveled = timeTraveled;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("totalWorkUnits")
    public void setTotalWorkUnits(Integer totalWorkUnits) {
        this.totalWorkUnits = totalWorkUnits;
    }

    // Bound to the JSON key "traveling".
    @JsonProperty("traveling")
    public void setTravelling(Boolean travelling) {
        this.travelling = travelling;
    }

    @JsonProperty("userGuid")
    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    @JsonProperty("vat")
    public void setVat(Double vat) {
        this.vat = vat;
    }

    @JsonProperty("warrantyIndicator")
    public void setWarrantyIndicator(Double warrantyIndicator) {
        this.warrantyIndicator = warrantyIndicator;
    }

    @JsonProperty("workPrice")
    public void setWorkPrice(Integer workPrice) {
        this.workPrice = workPrice;
    }

    @JsonProperty("workPriceWithVat")
    public void setWorkPriceWithVat(Integer workPriceWithVat) {
        this.workPriceWithVat = workPriceWithVat;
    }

    // Delegates to the base class's getDbValues to produce the ContentValues for this row.
    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    // Reads every column that packValuesTo writes, in the same order, through a ColumnReader
    // wrapped around the cursor's current row. The integer codes for rating, agreement,
    // signatureType and status are turned back into enums by each enum's own parse method.
    @Override
    public void unpack(Cursor cu) {
        ColumnReader r = new CursorColumnReader(cu);
        // The base-class columns are read first, mirroring the super call at the start of
        // packValuesTo.
        setBaseFromCursor(r);
        code = r.readString(CODE);
        title = r.readString(TITLE);
        clientName = r.readString(CLIENTNAME);
        clientEmail = r.readString(CLIENTEMAIL);
        // Reverses the integer codes written in packValuesTo. The result for a code that is
        // missing or unknown is whatever each parse method returns.
        rating = QualityType.parseQualityType(r.readInteger(RATING));
        agreement = Agreement.fromValue(r.readInteger(AGREEMENT));
        signatureFile = r.readString(SIGNATUREFILE);
        signatureType = SignatureType.parseType(r.readInteger(SIGNATURETYPE));
        description = r.readString(DESCRIPTION);
        clientNote = r.readString(CLIENTNOTE);
        clientNoteReply = r.readString(CLIENTNOTEREPLY);
        distance = r.readInteger(DISTANCE);
        workPrice = r.readInteger(WORKPRICE);
        workPriceWithVat = r.readInteger(WORKPRICEWITHVAT);
        materialPrice = r.readInteger(MATERIALPRICE);
        materialPriceWithVat = r.readInteger(MATERIALPRICEWITHVAT);
        routePrice = r.readInteger(ROUTEPRICE);
        routePriceWithVat = r.readInteger(ROUTEPRICEWITHVAT);
        finalPrice = r.readInteger(FINALPRICE);
        finalPriceWithVat = r.readInteger(FINALPRICEWITHVAT);
        vat = r.readDouble(VAT);
        // Restores status from its stored integer. This is what gives a cursor-built entity a
        // status before packing or building the map.
        status = TaskStatus.parse(r.readInteger(STATUS));
        plannedTime = r.readDateTime(PLANNEDTIME);
        fetched = r.readBoolean(FETCHED);
        time = r.readDateTime(TIME);
        ended = r.readDateTime(ENDED);
        pastDue = r.readBoolean(PASTDUE);
        durationFull = r.readInteger(DURATIONFULL);
        reassigned = r.readBoolean(REASSIGNED);
        filesExists = r.readBoolean(FILESEXISTS);
        // Reference fields are read from the *Guid columns, the same names packValuesTo writes.
        taskTypeGuid = r.readString(TASKTYPEGUID);
        objectGuid = r.readString(OBJECTGUID);
        clientGuid = r.readString(CLIENTGUID);
        userGuid = r.readString(USERGUID);
        lastStartTime = r.readLong(LASTSTARTTIME);
        plannedEndTime = r.readDateTime(PLANNEDENDTIME);
        requireObjectCode = r.readBoolean(REQUIREOBJECTCODE);
        requireSignatureCode = r.readBoolean(REQUIRESIGNATURECODE);
        formerUserGuid = r.readString(FORMERUSERGUID);
        assignorGuid = r.readString(ASSIGNORGUID);
        createdByGuid = r.readString(CREATED_BY_GUID);
        // Assigns the primitive synced from readBoolean.
        synced = r.readBoolean(SYNCED);
        periodicTaskGuid = r.readString(PERIODICAL_TASK_GUID);
        taskTypePriority = r.readInteger(TASK_TYPE_PRIORITY);
        duration = r.readInteger(DURATION);
        stopStatusMessage = r.readString(STOP_STATUS_MESSAGE);
        travelling = r.readBoolean(TRAVELING);
        timeTraveled = r.readInteger(TIME_TRAVELED);
        totalWorkUnits = r.readInteger(TOTAL_WORK_UNITS);
        summaryDuration = r.readInteger(SUMMARYDURATION);
        equipmentGuid = r.readString(EQUIPMENTGUID);
        warrantyIndicator = r.readDouble(WARRANTYINDICATOR);
        executorGuid = r.readString(EXECUTORGUID);
    }
}
