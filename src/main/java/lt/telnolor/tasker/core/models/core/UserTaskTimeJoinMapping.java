/*
 * Supplies a content-provider query that left-joins usertasktime rows to task rows, matching
 * taskGuid to task.guid. It returns two aliased columns, the time row's guid and the matched
 * task's guid. appendQuery acts only for the uri type given at construction, and notifyChange
 * never sends a notification.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;

/**
 * Joins user task times with their tasks.
 */
@Table(UserTaskTimeJoinMapping.USER_TASK_TIME_JOIN_MAPPING)
public class UserTaskTimeJoinMapping extends BaseSQLJoinEntity {

    /**
     * The path name is a compile-time constant, so it already has its value here even though it is
     * declared on the next line.
     */
    public static final Uri URI = ProviderSchema.getUriForPath(UserTaskTimeJoinMapping.USER_TASK_TIME_JOIN_MAPPING);
    public static final String USER_TASK_TIME_JOIN_MAPPING = "User_Task_Time_Join_Mapping";
    public static final String USER_TASK_TIME_LOCAL_ID = "user_task_time_local_guid";
    public static final String TASK_SERVER_GUID = "task_server_guid";

    /**
     * Because the join is a LEFT JOIN, task_server_guid is null for a time row whose taskGuid
     * matches no task.
     */
    public static final String[] TASK_USER_TIME_JOIN_COLUMNS = new String[]{
            BaseSQLJoinEntity.getColumn(UserTaskTimeEntity.TABLE, "guid", USER_TASK_TIME_LOCAL_ID),
            getColumn("task", "guid", TASK_SERVER_GUID),
    };

    public UserTaskTimeJoinMapping(int uriType) {
        super(uriType);
    }

    @Override
    public String[] appendQuery(int uriType, SQLiteQueryBuilder queryBuilder) {
        // Any other uri type leaves the builder unchanged and gets null back.
        if (uriType == mUriType) {
            queryBuilder.setTables(UserTaskTimeEntity.TABLE
                    + " LEFT JOIN task ON "
                    + UserTaskTimeEntity.TABLE + "." + UserTaskTimeEntity.TASKGUID + " = "
                    + "task.guid");
            return TASK_USER_TIME_JOIN_COLUMNS;
        }
        return null;
    }

    @Override
    public boolean notifyChange(int uriType, ContentResolver resolver) {
        return false;
    }
}
