/*
 * Describes a kind of task: its title, mail list, color, terms texts, reminder settings, task
 * length and flags for what such a task requires, such as an object code, a signature code,
 * quality, client name or client email. It is stored as a row of the taskType table and exchanged
 * over the network, with each property bound to a JSON name through its getter and setter pair.
 * getMap extends the base-class map with every column, packValuesTo writes the same set of values
 * for the database after the base columns, and unpack reads them back in the same order. The
 * reminder type travels as an integer in both maps and becomes an ItemType again on reading.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import app.network.api.NetworkEntity;
import n.a.i.paging.VersionLink;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.validators.annotations.Length;
import lt.telnolor.tasker.core.validators.annotations.NotBlank;
import storage.query.api.Packer;
import storage.query.api.Unpacker;

@VersionLink("TaskType")
@Table(TaskTypeEntity.TABLE)
public class TaskTypeEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor> {
    public static final String TABLE = "taskType";

    /**
     * The validator annotations require a non-blank title of 1 to 255 characters, and the Column
     * annotation makes it a TEXT column.
     */
    @Length(min = 1, max = 255)
    @NotBlank
    @Column(FieldType.TEXT)
    public static final String TITLE = "title";

    @Column(FieldType.TEXT)
    public static final String MAILLIST = "mailList";

    /**
     * Flag columns such as this one are INTEGER in the table, but their fields are Booleans
     * written with putBoolean and read with readBoolean.
     */
    @Column(FieldType.INTEGER)
    public static final String REQUIREOBJECTCODE = "requireObjectCode";

    @Column(FieldType.INTEGER)
    public static final String REQUIRESIGNATURECODE = "requireSignatureCode";

    /**
     * Stored as INTEGER with a default of 0. The matching field is a primitive boolean, which is
     * false until set.
     */
    @Column(value = FieldType.INTEGER, defaultValue = "0")
    public static final String CLIENT_SIGNATURE_NOT_REQUIRED = "clientSignatureNotRequired";

    /**
     * The value lives in the taskColor column even though the constant is named COLOR. getMap and
     * packValuesTo both use this key.
     */
    @Column(value = FieldType.TEXT , defaultValue = "")
    public static final String COLOR = "taskColor";

    @Column(FieldType.INTEGER)
    public static final String REQUIREQUALITY = "requireQuality";

    @Column(FieldType.INTEGER)
    public static final String REQUIRECLIENTNAME = "requireClientName";

    @Column(FieldType.INTEGER)
    public static final String REQUIRECLIENTEMAIL = "requireClientEmail";

    @Column(FieldType.TEXT)
    public static final String TERMSAGREE = "termsAgree";

    @Column(FieldType.TEXT)
    public static final String TERMSDISAGREE = "termsDisagree";

    @Column(FieldType.INTEGER)
    public static final String REMINDER_TYPE = "reminderType";

    @Column(FieldType.INTEGER)
    public static final String DAYS_REMIND_BEFORE = "daysRemindBefore";

    /**
     * The task length column has no default, and the field may be null, as its Nullable getter and
     * setter mark.
     */
    @Column(FieldType.INTEGER)
    public static final String TASKLENGTH = "taskLength";

    private String title;
    private String mailList;

    /**
     * The require flags are boxed Booleans, so each can be null when not set, and a null is passed
     * on unchanged to getMap and putBoolean.
     */
    private Boolean requireObjectCode;

    private Boolean requireSignatureCode;

    /**
     * Unlike the other flags, this one is a primitive, so it is never null and defaults to false.
     */
    private boolean clientSignatureNotRequired;

    private String taskColor;

    private Boolean requireQuality;

    private Boolean requireClientName;

    private Boolean requireClientEmail;

    private String termsAgree;
    private String termsDisagree;
    private Integer daysRemindBefore;
    /**
     * Starts as UNDEFINED so that getMap and packValuesTo can call getValue() on a freshly built
     * entity.
     */
    private ItemType reminderType = ItemType.UNDEFINED;

    private Integer taskLength;

    public TaskTypeEntity() {}

    @JsonProperty("daysRemindBefore")
    public Integer getDaysRemindBefore() {
        return daysRemindBefore;
    }

    @JsonProperty("mailList")
    public String getMailList() {
        return mailList;
    }

    /**
     * Builds on super.getMap() and adds one entry per column under the column names, so the
     * network keys match the database columns.
     */
    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> values = super.getMap();
        values.put(TaskTypeEntity.TITLE, title);
        values.put(TaskTypeEntity.REQUIREOBJECTCODE, requireObjectCode);
        values.put(TaskTypeEntity.REQUIRESIGNATURECODE, requireSignatureCode);
        values.put(TaskTypeEntity.MAILLIST, mailList);
        values.put(TaskTypeEntity.CLIENT_SIGNATURE_NOT_REQUIRED, clientSignatureNotRequired);
        values.put(TaskTypeEntity.COLOR, taskColor);
        values.put(TaskTypeEntity.REQUIREQUALITY, requireQuality);
        values.put(TaskTypeEntity.REQUIRECLIENTNAME, requireClientName);
        values.put(TaskTypeEntity.REQUIRECLIENTEMAIL, requireClientEmail);
        values.put(TaskTypeEntity.TERMSAGREE, termsAgree);
        values.put(TaskTypeEntity.TERMSDISAGREE, termsDisagree);
        // The reminder type is sent as its integer value, the same form that packValuesTo stores.
        values.put(TaskTypeEntity.REMINDER_TYPE, reminderType.getValue());
        values.put(TaskTypeEntity.DAYS_REMIND_BEFORE, daysRemindBefore);
        values.put(TaskTypeEntity.TASKLENGTH, taskLength);
        return values;
    }

    @JsonProperty("reminderType")
    public ItemType getReminderType() {
        return reminderType;
    }

    @JsonProperty("requireClientEmail")
    public Boolean getRequireClientEmail() {
        return requireClientEmail;
    }

    @JsonProperty("requireClientName")
    public Boolean getRequireClientName() {
        return requireClientName;
    }

    @JsonProperty("requireObjectCode")
    public Boolean getRequireObjectCode() {
        return requireObjectCode;
    }

    @JsonProperty("requireQuality")
    public Boolean getRequireQuality() {
        return requireQuality;
    }

    @JsonProperty("requireSignatureCode")
    public Boolean getRequireSignatureCode() {
        return requireSignatureCode;
    }

    @JsonProperty("taskColor")
    public String getTaskColor() {
        return taskColor;
    }

    /**
     * May be null. The value is passed on unchanged to getMap and packValuesTo.
     */
    @Nullable
    @JsonProperty("taskLength")
    public Integer getTaskLength() {
        return taskLength;
    }

    @JsonProperty("termsAgree")
    public String getTermsAgree() {
        return termsAgree;
    }

    @JsonProperty("termsDisagree")
    public String getTermsDisagree() {
        return termsDisagree;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("clientSignatureNotRequired")
    public boolean isClientSignatureNotRequired() {
        return clientSignatureNotRequired;
    }

    /**
     * The superclass writes the base columns first. The keys that follow are the ones unpack
     * reads, covering every column constant.
     */
    @Override
    public void packValuesTo(ContentValuesBuilder values) {
        super.packValuesTo(values);
        values.putString(TaskTypeEntity.TITLE, title);
        values.putString(TaskTypeEntity.MAILLIST, mailList);
        values.putBoolean(TaskTypeEntity.REQUIREOBJECTCODE, requireObjectCode);
        values.putBoolean(TaskTypeEntity.REQUIRESIGNATURECODE, requireSignatureCode);
        values.putBoolean(TaskTypeEntity.CLIENT_SIGNATURE_NOT_REQUIRED, clientSignatureNotRequired);
        values.putString(TaskTypeEntity.COLOR, taskColor);
        values.putBoolean(TaskTypeEntity.REQUIREQUALITY, requireQuality);
        values.putBoolean(TaskTypeEntity.REQUIRECLIENTNAME, requireClientName);
        values.putBoolean(TaskTypeEntity.REQUIRECLIENTEMAIL, requireClientEmail);
        values.putString(TaskTypeEntity.TERMSAGREE, termsAgree);
        values.putString(TaskTypeEntity.TERMSDISAGREE, termsDisagree);
        // reminderType.getValue() relies on the field being non-null, which the initializer and
        // setReminderType keep.
        values.putInteger(TaskTypeEntity.REMINDER_TYPE, reminderType.getValue());
        values.putInteger(TaskTypeEntity.DAYS_REMIND_BEFORE, daysRemindBefore);
        values.putInteger(TaskTypeEntity.TASKLENGTH, taskLength);
    }

    @JsonProperty("clientSignatureNotRequired")
    public void setClientSignatureNotRequired(boolean clientSignatureNotRequired) {
        this.clientSignatureNotRequired = clientSignatureNotRequired;
    }

    @JsonProperty("daysRemindBefore")
    public void setDaysRemindBefore(Integer daysRemindBefore) {
        this.daysRemindBefore = daysRemindBefore;
    }

    @JsonProperty("mailList")
    public void setMailList(String mailList) {
        this.mailList = mailList;
    }

    /**
     * A null argument is stored as UNDEFINED, so reminderType.getValue() in getMap or packValuesTo
     * keeps working.
     */
    @JsonProperty("reminderType")
    public void setReminderType(ItemType reminderType) {
        this.reminderType = reminderType != null ? reminderType : ItemType.UNDEFINED;
    }

    @JsonProperty("requireClientEmail")
    public void setRequireClientEmail(Boolean requireClientEmail) {
        this.requireClientEmail = requireClientEmail;
    }

    @JsonProperty("requireClientName")
    public void setRequireClientName(Boolean requireClientName) {
        this.requireClientName = requireClientName;
    }

    @JsonProperty("requireObjectCode")
    public void setRequireObjectCode(Boolean requireObjectCode) {
        this.requireObjectCode = requireObjectCode;
    }

    @JsonProperty("requireQuality")
    public void setRequireQuality(Boolean requireQuality) {
        this.requireQuality = requireQuality;
    }

    @JsonProperty("requireSignatureCode")
    public void setRequireSignatureCode(Boolean requireSignatureCode) {
        this.requireSignatureCode = requireSignatureCode;
    }

    @JsonProperty("taskColor")
    public void setTaskColor(String taskColor) {
        this.taskColor = taskColor;
    }

    @JsonProperty("taskLength")
    public void setTaskLength(@Nullable Integer taskLength) {
        this.taskLength = taskLength;
    }

    @JsonProperty("termsAgree")
    public void setTermsAgree(String termsAgree) {
        this.termsAgree = termsAgree;
    }

    @JsonProperty("termsDisagree")
    public void setTermsDisagree(String termsDisagree) {
        this.termsDisagree = termsDisagree;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the inherited getDbValues(), which gathers the values packValuesTo writes.
     */
    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    /**
     * Reads the base columns, then each table column under the same names that packValuesTo
     * writes.
     */
    @Override
    public void unpack(Cursor cursor) throws QueryException, IllegalArgumentException {
        ColumnReader reader = new CursorColumnReader(cursor);

        //Base
        setBaseFromCursor(reader);

        //Table
        title = reader.readString(TaskTypeEntity.TITLE);
        mailList = reader.readString(TaskTypeEntity.MAILLIST);
        requireObjectCode = reader.readBoolean(TaskTypeEntity.REQUIREOBJECTCODE);
        requireSignatureCode = reader.readBoolean(TaskTypeEntity.REQUIRESIGNATURECODE);
        clientSignatureNotRequired = reader.readBoolean(TaskTypeEntity.CLIENT_SIGNATURE_NOT_REQUIRED);
        taskColor = reader.readString(TaskTypeEntity.COLOR);
        requireQuality = reader.readBoolean(TaskTypeEntity.REQUIREQUALITY);
        requireClientName = reader.readBoolean(TaskTypeEntity.REQUIRECLIENTNAME);
        requireClientEmail = reader.readBoolean(TaskTypeEntity.REQUIRECLIENTEMAIL);
        termsAgree = reader.readString(TaskTypeEntity.TERMSAGREE);
        termsDisagree = reader.readString(TaskTypeEntity.TERMSDISAGREE);
        // This assignment goes straight through ItemType.parse, not through setReminderType.
        reminderType = ItemType.parse(reader.readInteger(TaskTypeEntity.REMINDER_TYPE));
        daysRemindBefore = reader.readInteger(TaskTypeEntity.DAYS_REMIND_BEFORE);
        taskLength = reader.readInteger(TaskTypeEntity.TASKLENGTH);
    }

    /**
     * Wraps the checked QueryException from unpack in a RuntimeException, so callers of this
     * constructor need not catch it. An IllegalArgumentException passes through unchanged.
     */
    public TaskTypeEntity(Cursor cursor) {
        try {
            this.unpack(cursor);
        } catch (QueryException e) {
            throw new RuntimeException(e);
        }
    }
}
