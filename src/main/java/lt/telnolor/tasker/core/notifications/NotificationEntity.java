/*
 * Maps one row of the notifications table, pairing a task guid with an action code, to and from
 * Android storage types. Writing goes through packValuesTo, which lets the base entity add its
 * columns before taskGuid and action, while pack hands back the inherited getDbValues. Reading
 * goes through unpack, which reads the base fields through a CursorColumnReader and then the two
 * own columns, so both directions use the same column names.
 */
package lt.telnolor.tasker.core.notifications;

import android.content.ContentValues;
import android.database.Cursor;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import storage.query.api.Packer;

@Table("notifications")
@ForeignKeys({
        @ForeignKey(column = "task", parent = TaskEntity.class)
})
public class NotificationEntity extends BaseDbEntity implements Packer<ContentValues> {
    public static final String TABLE = "notifications";
    @Column(FieldType.TEXT)
    public static final String TASKGUID = "taskGuid";

    private static final String TASK = "task";

    @Column(FieldType.INTEGER)
    public static final String ACTION = "action";


    private String taskGuid;
    private Integer action;

    public NotificationEntity() {

    }

    @Override
    public void packValuesTo(ContentValuesBuilder values) {
        super.packValuesTo(values);
        values.putString(TASKGUID, taskGuid);
        values.putInteger(ACTION, action);
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public void setTaskGuid(String taskGuid) {
        this.taskGuid = taskGuid;
    }

    // Reads the row the cursor currently points at, so the caller must position the cursor before
    // constructing.
    public NotificationEntity(Cursor c) {
        unpack(c);
    }

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    @Override
    public void unpack(Cursor c) throws IllegalArgumentException {
        CursorColumnReader cr = new CursorColumnReader(c);
        setBaseFromCursor(cr);
        this.taskGuid = cr.readString(TASKGUID);
        this.action = cr.readInteger(ACTION);
    }


}
