/*
 * Describes a read-only view built from the task table, LEFT JOINed with object, taskType, client
 * and the newest taskStatus row of each task, and served at ALL_TASKS_URI. When asked for the
 * view's own URI type, appendQuery sets the join string as the SQLiteQueryBuilder's tables and
 * returns the aliased projection in ALL_TASKS_COLUMNS. notifyChange is the other half. When the
 * task, object, client or taskStatus type code changes, or the code just above any of them, it
 * posts a change on ALL_TASKS_URI so observers of the view reload.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskStatusEntity;

/**
 * This is a join of the task table with the object, task type, client and task status tables.
 * All fields are generated in "table.field AS outputName" format. Class holds all required fields in
 * constants format. For example the value of {@link #ALL_TASKS_GUID} is task.guid AS guid.
 */
@Table(AllTasks.ALL_TASKS)
@Deprecated
public class AllTasks extends BaseSQLJoinEntity {

    /**
     * Output alias under which ALL_TASKS_SIGNED exposes the raw task.status column.
     */
    public static final String SIGNED = "signed";
    public static final String ALL_TASKS = "all_tasks";
    /**
     * Alias for object.title. A separate name keeps it apart from the task title, which already
     * takes the alias title.
     */
    public static final String TASK_OBJECT_TITLE = "TASK_OBJECT_TITLE";

    private static final String ALL_TASKS_GUID
            = "task.guid AS guid";

    private static final String ALL_TASKS_IS_PLAN_CHECKED
            = "task._planIsChecked AS _planIsChecked";

    private static final String ALL_TASKS_CODE
            = "task.code AS code";

    private static final String ALL_TASKS_TITLE
            = "task.title AS title";

    private static final String ALL_TASKS_DISTANCE
            = "task.distance AS distance";

    private static final String ALL_TASKS_TRAVELING
            = "task.traveling AS traveling";

    private static final String ALL_TASKS_STOP_STATUS_MESSAGE
            = "task.stopStatusMessage AS stopStatusMessage";

    private static final String ALL_TASKS_PASTDUE
            = "task.pastDue AS pastDue";

    public static final Uri ALL_TASKS_URI = ProviderSchema.getUriForPath(ALL_TASKS);

    private static final String ALL_TASKS_PLANNEDENDTIME
            = "task.plannedEndTime AS plannedEndTime";

    private static final String ALL_TASKS_PLANNEDTIME
            = "task.plannedTime AS plannedTime";

    private static final String ALL_TASKS_TIME
            = "task.time AS time";

    /**
     * Expands to IFNULL(taskStatus.status, task.status) AS status. The latest joined status row
     * wins. A task with no status row, where the LEFT JOIN leaves taskStatus.status null, falls
     * back to its own status column.
     */
    private static final String ALL_TASKS_STATUS
            = String.format("IFNULL(%s.%s, %s.%s) AS %s", "taskStatus", "status", "task", "status", "status");

    /**
     * Unlike the status column above, this is always the task's own status, unaffected by the
     * taskStatus join.
     */
    private static final String ALL_TASKS_SIGNED
            = "task.status AS signed";

    private static final String ALL_TASKS_SIGNATURE_TYPE
            = "task.signatureType AS signatureType";

    private static final String ALL_TASKS_SYNCED
            = "task.synced AS synced";

    private static final String ALL_TASKS_FILEEXISTS
            = "task.filesExists AS filesExists";

    private static final String ALL_TASKS_OBJECT_GUID
            = "task.objectGuid AS objectGuid";

    private static final String ALL_TASKS_CLIENT_GUID
            = "task.clientGuid AS clientGuid";

    private static final String ALL_TASKS_CLIENT
            = "client.title AS clientName";

    private static final String ALL_TASKS_TASK_TYPE
            = "taskType.title AS taskTypeGuid";

    private static final String ALL_TASKS_COLOR
            = "taskType.taskColor AS taskColor";

    private static final String ALL_TASKS_OBJECT_TITLE
            = "object.title AS TASK_OBJECT_TITLE";

    private static final String ALL_TASKS_ADDRESS
            = "object.address AS address";

    private static final String ALL_TASKS_LAT
            = "object.latitude AS latitude";

    private static final String ALL_TASKS_LNG
            = "object.longitude AS longitude";

    private static final String ALL_TASKS_CITY
            = "object.city AS city";

    private static final String ALL_TASKS_TASK_TYPE_GUID
            = "task.taskTypeGuid AS taskTypeGuid";

    /**
     * Projection that appendQuery returns, with cursor columns in this order. The task.deleted
     * entry is the only one without an AS alias.
     */
    public static final String[] ALL_TASKS_COLUMNS = {
            AllTasks.ALL_TASKS_GUID,
            AllTasks.ALL_TASKS_CODE,
            AllTasks.ALL_TASKS_TITLE,
            AllTasks.ALL_TASKS_DISTANCE,
            AllTasks.ALL_TASKS_PLANNEDTIME,
            AllTasks.ALL_TASKS_PLANNEDENDTIME,
            AllTasks.ALL_TASKS_TIME,
            AllTasks.ALL_TASKS_PASTDUE,
            AllTasks.ALL_TASKS_STATUS,
            AllTasks.ALL_TASKS_SIGNED,
            AllTasks.ALL_TASKS_OBJECT_GUID,
            AllTasks.ALL_TASKS_CLIENT_GUID,
            AllTasks.ALL_TASKS_CLIENT,
            AllTasks.ALL_TASKS_TASK_TYPE,
            AllTasks.ALL_TASKS_COLOR,
            AllTasks.ALL_TASKS_OBJECT_TITLE,
            AllTasks.ALL_TASKS_ADDRESS,
            AllTasks.ALL_TASKS_CITY,
            AllTasks.ALL_TASKS_LNG,
            AllTasks.ALL_TASKS_LAT,
            AllTasks.ALL_TASKS_IS_PLAN_CHECKED,
            AllTasks.ALL_TASKS_FILEEXISTS,
            AllTasks.ALL_TASKS_SYNCED,
            AllTasks.ALL_TASKS_STOP_STATUS_MESSAGE,
            "task.deleted",
            AllTasks.ALL_TASKS_TRAVELING,
            AllTasks.ALL_TASKS_TASK_TYPE_GUID,
            AllTasks.ALL_TASKS_SIGNATURE_TYPE,
    };

    public AllTasks(int uriType) {
        super(uriType);
    }

    @Override
    public boolean notifyChange(int type, ContentResolver resolver) {
        int taskCode = ProviderSchema.getTypeCode(TaskEntity.class);
        int objectCode = ProviderSchema.getTypeCode(ObjectEntity.class);
        int clientCode = ProviderSchema.getTypeCode(ClientEntity.class);
        int taskStatusCode = ProviderSchema.getTypeCode(TaskStatusEntity.class);
        // Each pre-increment runs only after the plain comparison before it has failed, so each
        // entity matches two consecutive codes. With taskCode 10, type 10 matches first, and type
        // 11 matches once ++ has made taskCode 11. Only the local copies change.
        if (type == taskCode || type == ++taskCode || type == objectCode || type == ++objectCode || type == clientCode || type == ++clientCode || type == taskStatusCode || type == ++taskStatusCode) {
            // A null observer is passed, so no registered observer is skipped.
            resolver.notifyChange(ALL_TASKS_URI, null);
            return false;
        } else {
            return false;
        }
    }

    @Override
    public String[] appendQuery(int type, SQLiteQueryBuilder builder) {
        // Only the view's own URI type gets the join. For any other type, null is returned and the
        // builder is not touched.
        if (mUriType == type) {
            // All joins are LEFT JOINs, so a task without an object, type, client or status row
            // still appears, with nulls in those columns. The taskStatus join is narrowed to rows
            // whose taskupdated equals the largest taskupdated among the statuses of that same
            // task.
            String joinString = "task"
                    + String.format(" LEFT JOIN %s ON %s.%s=%s.%s ", "object", "task", "objectGuid", "object", "guid")
                    + String.format(" LEFT JOIN %s ON %s.%s=%s.%s ", "taskType", "task", "taskTypeGuid", "taskType", "guid")
                    + String.format(" LEFT JOIN %s ON %s.%s=%s.%s ", "client", "client", "guid", "task", "clientGuid")
                    + String.format(" LEFT JOIN %s ON %s.%s=%s.%s ", "taskStatus", "task", "guid", "taskStatus", "taskGuid")
                    + String.format(" AND %s.%s = ", "taskStatus", "taskupdated")
                    + String.format(" (SELECT MAX(%s) FROM %s AS %s WHERE %s.%s=%s.%s)", "taskupdated", "taskStatus", "latestStatus",
                    "latestStatus", "taskGuid", "task", "guid");
            // Replaces the builder's FROM clause with the whole join, so the task, object,
            // taskType, client and taskStatus prefixes in the projection resolve against it.
            builder.setTables(joinString);
            return ALL_TASKS_COLUMNS;
        } else {
            return null;
        }
    }
}
