/*
 * Builds a query that lists tasks with their status replaced by the status from their newest
 * taskStatus row, falling back to the task's own status when no such row exists. The column list
 * is computed once at class load from TaskEntity's columns. appendQuery installs the LEFT JOIN on
 * the builder only when the URI type matches, and notifyChange publishes on this join's URI when
 * tasks or task statuses change.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskStatusEntity;

@Table(TaskLastTaskStatusJoin.TASK_LAST_TASK_STATUS)
public final class TaskLastTaskStatusJoin extends BaseSQLJoinEntity {

    public static final String TASK_LAST_TASK_STATUS = "task_last_task_status";
    public static final Uri TASK_LAST_TASK_URI = ProviderSchema.getUriForPath(TASK_LAST_TASK_STATUS);

    /**
     * Takes taskStatus.status when the join found a row and task.status otherwise, aliased back to
     * status so readers see the same column name as for a plain task; for a task with no status
     * rows the LEFT JOIN yields NULL and the task's own value is used.
     */
    private static final String ALL_TASKS_STATUS = String.format("IFNULL(%s.%s, %s.%s) AS %s",
            "taskStatus", "status",
            "task", "status", "status");

    /**
     * Built during static initialisation in declaration order, so ALL_TASKS_STATUS must stay
     * declared above it; placed earlier, that string would still be null when generateColumns
     * runs.
     */
    public static final String[] ALL_COLUMNS = generateColumns();


    public TaskLastTaskStatusJoin(int uriType) {
        super(uriType);
    }

    /**
     * Keeps TaskEntity's column order and count, swapping only the status column for the IFNULL
     * expression and qualifying every other column with the task table.
     */
    private static String[] generateColumns() {
        String[] taskColumns = ProviderSchema.getColumns(TaskEntity.class);
        String[] allColumns = new String[taskColumns.length];
        for (int i = 0; i < taskColumns.length; i++) {
            String column = taskColumns[i];
            if (column.equals("status")) {
                allColumns[i] = ALL_TASKS_STATUS;
            } else {
                allColumns[i] = getColumn("task", column, column);
            }
        }
        return allColumns;
    }

    @Override
    public String[] appendQuery(int uriType, SQLiteQueryBuilder qb) {
        // For any other URI type the builder is left untouched and null is returned.
        if (mUriType == uriType) {
            String joinMap = String.format(" LEFT JOIN %s ON %s.%s=%s.%s ",
                    "taskStatus", "task", "guid",
                    "taskStatus", "taskGuid");

            joinMap += String.format(" AND %s.%s = ",
                    "taskStatus", "taskupdated");

            // The subquery takes the maximum taskupdated among the current task's own status rows,
            // so each task joins only the status rows carrying its latest taskupdated value.
            joinMap += String.format(" (SELECT MAX(%s) FROM %s AS %s WHERE %s.%s=%s.%s)",
                    "taskupdated", "taskStatus", "latestStatus",
                    "latestStatus", "taskGuid",
                    "task", "guid");

            qb.setTables("task" + joinMap);
            return ALL_COLUMNS;
        }
        return null;
    }

    @Override
    public boolean notifyChange(int typeCode, ContentResolver cr) {
        int taskStatusCode = ProviderSchema.getTypeCode(TaskStatusEntity.class);
        int taskCode = ProviderSchema.getTypeCode(TaskEntity.class);

        // The ++ steps also match the code one above each entity's own code; with a task code of
        // 10 and a status code of 12, the codes 10, 11, 12 and 13 notify, yet the method returns
        // false in every case.
        if (typeCode == taskStatusCode || typeCode == taskCode
                || typeCode == ++taskStatusCode || typeCode == ++taskCode) {
            cr.notifyChange(TASK_LAST_TASK_URI, null);
        }
        return false;
    }
}
