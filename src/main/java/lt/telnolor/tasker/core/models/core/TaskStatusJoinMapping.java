/*
 * Maps each taskStatus row to the guid of the task it belongs to by joining task on
 * taskStatus.taskGuid, and exposes only those two guids under their own aliases. It sends no
 * change notifications.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;

@Table(TaskStatusJoinMapping.TASK_STATUS_JOIN_MAPPING)
public class TaskStatusJoinMapping extends BaseSQLJoinEntity {
    public static final String TASK_STATUS_JOIN_MAPPING = "task_status_join_mapping";
    public static final Uri URI = ProviderSchema.getUriForPath(TASK_STATUS_JOIN_MAPPING);

    public static final String TASK_STATUS_LOCAL_ID = "task_status_local_id";
    public static final String TASK_SERVER_ID = "task_server_guid";

    /**
     * Both source columns are named guid, so the aliases keep them apart in the cursor; a status
     * row with no matching task gets null for task_server_guid because of the LEFT JOIN.
     */
    public static final String[] TASK_USER_TIME_JOIN_COLUMNS = {
            getColumn("taskStatus", "guid", TASK_STATUS_LOCAL_ID),
            getColumn("task", "guid", TASK_SERVER_ID)
    };

    public TaskStatusJoinMapping(int uriType) {
        super(uriType);
    }

    @Override
    public String[] appendQuery(int uriType, SQLiteQueryBuilder qb) {
        if (uriType == mUriType) {

            qb.setTables("taskStatus"
                    + " LEFT JOIN "
                    + "task"
                    + " ON "
                    + "taskStatus"
                    + "."
                    + "taskGuid"
                    + " = "
                    + "task" + "." + "guid"
            );
            return TASK_USER_TIME_JOIN_COLUMNS;
        }
        return null;
    }

    /**
     * Returns false for every type code and notifies nothing.
     */
    @Override
    public boolean notifyChange(int typeCode, ContentResolver cr) {
        return false;
    }
}
