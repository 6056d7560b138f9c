/*
 * Stores one tab's configuration for a task type: which tab (a SectionKey), its visibility status,
 * and the owning task type's guid. It is filled either by Jackson through the annotated setters or
 * from a database Cursor through the Cursor constructor and unpack. It is written back out through
 * getMap, packValuesTo and pack, which returns the base class's getDbValues. On every outgoing
 * path the tab is written as its integer value, and unpack rebuilds it with SectionKey.fromValue.
 * Status is meant to hold one of the three STATUS_ constants, and only STATUS_REQUIRED makes
 * isRequired true.
 */
package lt.telnolor.tasker.core.models.core.tabs;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.TaskTypeEntity;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;

import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;
import n.a.i.paging.VersionLink;

@ForeignKeys(
        @ForeignKey(column = TabConfigurationEntity.TASK_TYPE, parent = TaskTypeEntity.class))
@Table(TabConfigurationEntity.TABLE)
@VersionLink("Tab")
public class TabConfigurationEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor> {

    public static final String TABLE = "tabs";
    /**
     * Column named by the foreign key to TaskTypeEntity; getMap also uses it as the key for
     * taskTypeGuid.
     */
    public static final String TASK_TYPE = "taskType";

    @Column(isRequired = true, value = FieldType.INTEGER)
    public static final String TABID = "tabId";
    @Column(isRequired = true, value = FieldType.INTEGER)
    public static final String STATUS = "status";

    /**
     * Expected values of status; isRequired checks for STATUS_REQUIRED alone, so NOT_REQUIRED and
     * INVISIBLE both count as not required.
     */
    public static final int STATUS_NOT_REQUIRED = 0;
    public static final int STATUS_INVISIBLE = 1;
    public static final int STATUS_REQUIRED = 2;

    @Column(FieldType.TEXT)
    public static final String TASK_TYPE_GUID = "taskTypeGuid";

    /**
     * Held as a SectionKey in memory but stored and serialised as its integer value. It is null
     * until set, and getTabId, getMap and packValuesTo each call getValue on it, so each throws
     * NullPointerException before a tab is assigned.
     */
    private SectionKey tabId;
    private Integer status;
    private String taskTypeGuid;

    /**
     * Leaves all three fields null until the setters or unpack fill them.
     */
    public TabConfigurationEntity() {

    }

    /**
     * Adds the three fields on top of the base class's map, with the tab as its integer value and
     * the guid under the TASK_TYPE key.
     */
    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> values = super.getMap();
        values.put(TABID, tabId.getValue());
        values.put(STATUS, status);
        values.put(TASK_TYPE, taskTypeGuid);
        return values;
    }

    @JsonProperty("status")
    public Integer getStatus() {
        return status;
    }

    /**
     * Writes the integer behind the SectionKey to JSON; getTabType returns the SectionKey itself.
     */
    @JsonProperty("tabId")
    @Deprecated
    public Integer getTabId() {
        return tabId.getValue();
    }

    public SectionKey getTabType() {
        return tabId;
    }

    @JsonProperty("taskTypeGuid")
    public String getTaskTypeGuid() {
        return taskTypeGuid;
    }

    /**
     * The comparison unboxes status, so a null status throws NullPointerException; status 2 gives
     * true, while 0 or 1 gives false.
     */
    public Boolean isRequired() {
        return this.status == TabConfigurationEntity.STATUS_REQUIRED;
    }

    /**
     * Writes the base columns first, then the tab as an integer, the status, and the guid under
     * TASK_TYPE_GUID.
     */
    @Override
    public void packValuesTo(ContentValuesBuilder builder) {
        super.packValuesTo(builder);
        builder.putInteger(TABID, tabId.getValue());
        builder.putInteger(STATUS, status);
        builder.putString(TASK_TYPE_GUID, taskTypeGuid);
    }

    @JsonProperty("status")
    public void setStatus(Integer status) {
        this.status = status;
    }

    @JsonProperty("tabId")
    public void setTabId(SectionKey tabId) {
        this.tabId = tabId;
    }

    @JsonProperty("taskTypeGuid")
    public void setTaskTypeGuid(String taskTypeGuid) {
        this.taskTypeGuid = taskTypeGuid;
    }

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    /**
     * Fills the entity from whatever row the cursor is on by running unpack.
     */
    public TabConfigurationEntity(Cursor cursor) {
        unpack(cursor);
    }

    @Override
    public void unpack(Cursor cursor) {
        // Reads the base columns through the same reader, then turns the stored integer back into
        // the SectionKey that packValuesTo wrote as a number.
        ColumnReader columns = new CursorColumnReader(cursor);

        setBaseFromCursor(columns);
        tabId = SectionKey.fromValue(columns.readInteger(TabConfigurationEntity.TABID));
        status = columns.readInteger(TabConfigurationEntity.STATUS);
        taskTypeGuid = columns.readString(TabConfigurationEntity.TASK_TYPE_GUID);
    }
}
