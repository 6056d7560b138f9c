/*
 * A flat model of a user plus the columns that link that user to a task as a mate. The cursor
 * constructor reads every field by column name from the current row, while the UserEntity
 * constructor copies only the user fields. When built from an entity, taskGuid, mateGuid and both
 * mate dates stay null.
 */
package lt.telnolor.tasker.core.models.note;

import android.database.Cursor;

import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.UserRole;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.core.sync2.ChangeStatus;

import org.threeten.bp.OffsetDateTime;

/**
 * User row with optional task mate columns, read from a cursor or copied from a user entity.
 */
public class TaskUserViewModel {

    /**
     * Names of the mate-link columns the cursor query must expose alongside the user columns.
     */
    public final static String MATE_GUID_COLUMN = "mateGuid";
    public final static String TASK_MATE_UPDATED_DATE_COLUMN = "taskMateUpdatedDate";
    public final static String TASK_MATE_CREATED_DATE_COLUMN = "taskMateCreatedDate";
    public final static String MATE_DELETED_COLUMN = "mateDeleted";

    /**
     * Names of the user columns the cursor constructor reads, for queries that build their select
     * lists from them.
     */
    public final static String GUID_COLUMN = "guid";
    public final static String NAME_COLUMN = "name";
    public final static String SURNAME_COLUMN = "surname";
    public final static String CREATED_COLUMN = "created";
    public final static String UPDATED_COLUMN = "updated";
    public final static String DELETED_COLUMN = "deleted";

    private String guid;
    private OffsetDateTime created;
    private OffsetDateTime updated;
    private Boolean deleted;
    private Long version;
    private ChangeStatus dataStatus;

    private String name;
    private String surname;
    private UserRole role;
    private String email;
    private String officeGuid;
    private String phone;
    private String taskGuid;
    private String mateGuid;
    private OffsetDateTime taskMateCreatedDate;
    private OffsetDateTime taskMateUpdatedDate;

    public TaskUserViewModel(
        Cursor cursor
    ) {
        ColumnReader columnReader = new CursorColumnReader(cursor);
        guid = columnReader.readString(GUID_COLUMN);
        created = columnReader.readDateTime(CREATED_COLUMN);
        updated = columnReader.readDateTime(UPDATED_COLUMN);
        deleted = columnReader.readBoolean(DELETED_COLUMN);
        version = columnReader.readLong("version");
        // The raw "_dataStatus" integer is turned into a ChangeStatus through fromInteger.
        dataStatus = ChangeStatus.fromInteger(columnReader.readInteger("_dataStatus"));

        name = columnReader.readString(NAME_COLUMN);
        surname = columnReader.readString(SURNAME_COLUMN);
        // Enum.valueOf requires the "role" column to match a UserRole constant name exactly.
        // Otherwise it throws IllegalArgumentException, or NullPointerException if the column is
        // null.
        role = UserRole.valueOf(columnReader.readString("role"));
        email = columnReader.readString("email");
        officeGuid = columnReader.readString("officeGuid");
        phone = columnReader.readString("phone");
        taskGuid = columnReader.readString("taskGuid");
        // The mate columns belong to the joined task-mate link, so rows without a link may hold
        // nulls here.
        mateGuid = columnReader.readString(MATE_GUID_COLUMN);
        taskMateCreatedDate = columnReader.readDateTime(TASK_MATE_CREATED_DATE_COLUMN);
        taskMateUpdatedDate = columnReader.readDateTime(TASK_MATE_UPDATED_DATE_COLUMN);
    }

    public String getEmail() {
        return email;
    }

    public String getMateGuid() {
        return mateGuid;
    }

    public String getPhone() {
        return phone;
    }

    public UserRole getRole() {
        return role;
    }

    public OffsetDateTime getCreated() {
        return created;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    /**
     * Copies only the user fields, so the task and mate fields stay null for models built this
     * way.
     */
    public TaskUserViewModel(UserEntity user) {
        guid = user.getGuid();
        created = user.getCreated();
        updated = user.getUpdated();
        deleted = user.getDeleted();
        version = user.getVersion();
        dataStatus = user.getDataStatus();

        name = user.getName();
        surname = user.getSurname();
        role = user.getRole();
        email = user.getEmail();
        officeGuid = user.getOfficeGuid();
        phone = user.getPhone();
    }

    @Override
    public String toString() {
        return "TaskUserViewModel{" +
            ", guid=" + guid +
            ", version=" + version +
            ", created=" + created +
            ", updated=" + updated +
            ", deleted=" + deleted +
            ", dataStatus=" + dataStatus +
            ", name='" + name + '\'' +
            ", surname='" + surname + '\'' +
            ", role='" + role + '\'' +
            ", email='" + email + '\'' +
            ", office=" + officeGuid +
            ", phone=" + phone +
            ", taskGuid=" + taskGuid +
            ", mateGuid=" + mateGuid +
            ", taskMateCreatedDate=" + taskMateCreatedDate +
            ", taskMateUpdatedDate=" + taskMateUpdatedDate +
            '}';
    }
}
