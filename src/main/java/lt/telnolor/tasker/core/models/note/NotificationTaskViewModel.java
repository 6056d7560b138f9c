/*
 * Read model for a notification row joined with its task, built by unpack from a cursor and then
 * exposed through the MessageItem getters. Notification fields come from the "guid" and "action"
 * columns, while task, object and client fields come from the task columns named by the constants.
 * The index is the notification guid, the timestamp is the task's created time, and pickText
 * builds a labelled client and object summary. getEntityClass returns NotificationEntity.
 */
package lt.telnolor.tasker.core.models.note;

import android.database.Cursor;

import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.notifications.NotificationEntity;
import lt.telnolor.tasker.core.messages.items.MessageItem;
import lt.telnolor.tasker.core.utils.StringUtils;

import storage.query.api.Unpacker;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class NotificationTaskViewModel implements Unpacker<Cursor>, MessageItem {

    /**
     * Column aliases the joining query must provide so that unpack can find the task, object and
     * client values by name.
     */
    public static final String TASK_TITLE_COLUMN = "task_title";
    public static final String TASK_GUID_COLUMN = "task_guid";
    public static final String TASK_OBJECT_TITLE_COLUMN = "task_object_title";
    public static final String TASK_OBJECT_ADDRESS_COLUMN = "task_object_address";
    public static final String TASK_CLIENT_TITLE_COLUMN = "task_client_title";

    private String notificationGuid;
    private Integer actionType;

    private String taskGuid;
    private String taskTitle;
    private Integer taskStatus;
    private OffsetDateTime taskCreated;
    private String objectTitle;
    private String objectAddress;
    private String clientTitle;

    /**
     * Builds a client line and an object line, adding the address only when an object title
     * exists. For example, labels "Client" and "Object" with client "C", object "O" and address
     * "A" give "Client: C\nObject: O, A", and the result is "" when both titles are blank.
     */
    private String buildDetailsText(String titleClient, String titleObject) {
        StringBuilder builder = new StringBuilder();
        if (!StringUtils.isBlank(clientTitle)) {
            builder.append(titleClient + ": " + clientTitle);
        }
        if (!StringUtils.isBlank(objectTitle)) {
            // The newline is added only when a client line was written before, so the text never
            // starts with a blank line.
            if (!StringUtils.isBlank(clientTitle)) {
                builder.append("\n");
            }
            builder.append(titleObject + ": " + objectTitle);
            if (!StringUtils.isBlank(objectAddress)) {
                builder.append(", ");
                builder.append(objectAddress);
            }
        }
        return builder.toString();
    }

    @Override
    public OffsetDateTime getTimestamp() {
        return taskCreated;
    }

    @Override
    public void unpack(Cursor cursor) throws QueryException, IllegalArgumentException {
        CursorColumnReader reader = new CursorColumnReader(cursor);

        // "guid" and "action" must be the notification's own columns in the row, since getIndex
        // and getType return these values.
        notificationGuid = reader.readString("guid");
        actionType = reader.readInteger("action");

        taskGuid = reader.readString(TASK_GUID_COLUMN);
        taskTitle = reader.readString(TASK_TITLE_COLUMN);
        taskStatus = reader.readInteger("status");
        // The "created" column feeds getTimestamp and formatDate.
        taskCreated = reader.readDateTime("created");
        objectTitle = reader.readString(TASK_OBJECT_TITLE_COLUMN);
        objectAddress = reader.readString(TASK_OBJECT_ADDRESS_COLUMN);
        clientTitle = reader.readString(TASK_CLIENT_TITLE_COLUMN);
    }

    @Override
    public String getIndex() {
        return notificationGuid;
    }

    @Override
    public String getTitle() {
        return taskTitle;
    }

    @Override
    public Integer getType() {
        return actionType;
    }

    @Override
    public String getTaskGuid() {
        return taskGuid;
    }

    @Override
    public String formatDate(DateTimeFormatter formatter) {
        // A row without a created time formats as an empty string, and the formatter is never
        // called.
        if (taskCreated == null) {
            return "";
        } else {
            return formatter.format(taskCreated);
        }
    }

    @Override
    public String toString() {
        return "NotificationTaskViewModel{" +
            "guid=" + notificationGuid +
            ", action=" + actionType +
            ", taskGuid=" + taskGuid +
            ", taskTitle='" + taskTitle + '\'' +
            ", taskStatus=" + taskStatus +
            ", taskCreated=" + taskCreated +
            ", objectTitle='" + objectTitle + '\'' +
            ", objectAddress='" + objectAddress + '\'' +
            ", clientTitle='" + clientTitle + '\'' +
            '}';
    }

    @Override
    public Class<? extends BaseDbEntity> getEntityClass() {
        return NotificationEntity.class;
    }

    @Override
    public String pickText(String titleClient, String titleObject) {
        return buildDetailsText(titleClient, titleObject);
    }

}
