/*
 * Exposes a read-only view that joins each notification row with its task, and that task's object
 * and client. When a query arrives with the URI code this instance was built with, appendQuery
 * sets the builder's FROM clause to the joined tables and returns the fixed projection.
 * notifyChange maps writes on the event, task, object or client types onto a change notice for
 * this view's URI, so observers of the join refresh when any source table changes.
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
import lt.telnolor.tasker.core.models.event.EventEntity;

@Table(NotificationTaskJoin.NOTIFICATION_TASK_JOIN)
public final class NotificationTaskJoin extends BaseSQLJoinEntity {
    public final static String NOTIFICATION_TASK_JOIN = "notification_task_join";
    public static final Uri URI = ProviderSchema.getUriForPath(NOTIFICATION_TASK_JOIN);


    public NotificationTaskJoin(int uriType) {
        super(uriType);
    }

    /**
     * Each entry is built from a table, a column and an output name. Where two tables share a
     * column name, the output name differs from the column, as with task guid exposed as
     * task_guid, so the notification's own guid is not shadowed.
     */
    public static final String[] NOTIFICATION_TASK_JOIN_COLUMNS = new String[]{
            getColumn("notifications", "guid", "guid"),
            getColumn("notifications", "action", "action"),
            getColumn("task", "guid", "task_guid"),
            getColumn("task", "title", "task_title"),
            getColumn("task", "status", "status"),
            getColumn("task", "created", "created"),
            getColumn("object", "title", "task_object_title"),
            getColumn("object", "address", "task_object_address"),
            getColumn("client", "title", "task_client_title")
    };

    @Override
    public String[] appendQuery(int uriCode, SQLiteQueryBuilder queryBuilder) {
        // Only the code given to the constructor is handled; any other code leaves queryBuilder
        // untouched and yields null.
        if (uriCode == mUriType) {
            // The format expands to "notifications left join task on
            // notifications.taskGuid=task.guid left join object on task.objectGuid=object.guid
            // left join client on task.clientGuid=client.guid". The left joins keep notifications
            // that have no task; the task, object and client columns then come back null.
            queryBuilder.setTables(
                    String.format("%s left join %s on %s.%s=%s.%s left join %s on %s.%s=%s.%s left join %s on %s.%s=%s.%s",
                            "notifications", "task", "notifications", "taskGuid", "task", "guid",
                            "object", "task", "objectGuid", "object", "guid",
                            "client", "task", "clientGuid", "client", "guid"
                    ));
            return NOTIFICATION_TASK_JOIN_COLUMNS;
        }
        return null;
    }

    @Override
    public boolean notifyChange(int i, ContentResolver contentResolver) {
        int eventCode = ProviderSchema.getTypeCode(EventEntity.class);
        int taskCode = ProviderSchema.getTypeCode(TaskEntity.class);
        int objectCode = ProviderSchema.getTypeCode(ObjectEntity.class);
        int clientCode = ProviderSchema.getTypeCode(ClientEntity.class);

        // The prefix ++ is applied only after the plain comparison fails, so each type matches its
        // own code or the next one. For example, with taskCode 10, both i == 10 and i == 11
        // trigger a notice.
        if (
                i == eventCode || i == ++eventCode ||
                        i == taskCode || i == ++taskCode ||
                        i == objectCode || i == ++objectCode ||
                        i == clientCode || i == ++clientCode
                ) {
            contentResolver.notifyChange(URI, null);
        }
        // The result is false whether or not a notice was sent.
        return false;
    }
}
