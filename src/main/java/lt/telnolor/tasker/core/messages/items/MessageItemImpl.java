/*
 * Value holder for list rows read from the message table. All fields are set once by the
 * constructor and no setters exist.
 */
package lt.telnolor.tasker.core.messages.items;

import lt.telnolor.tasker.core.models.BaseDbEntity;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.OffsetDateTime;

public class MessageItemImpl implements MessageItem {
    private String title;
    private String message;
    private OffsetDateTime date;
    private String guid;
    private Class<? extends BaseDbEntity> clazz;
    private String taskGuid;
    private Integer type;

    /**
     * Arguments start with guid, not title; MessageSource passes null for both taskGuid and type.
     */
    public MessageItemImpl(String guid, String title, String message, OffsetDateTime date, Class<? extends BaseDbEntity> clazz, String taskGuid, Integer type) {
        this.title = title;
        this.message = message;
        this.date = date;
        this.guid = guid;
        this.clazz = clazz;
        this.taskGuid = taskGuid;
        this.type = type;
    }

    @Override
    public OffsetDateTime getTimestamp() {
        return date;
    }

    @Override
    public String getIndex() {
        return guid;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String pickText(String objectText, String clientText) {
        return message;
    }

    @Override
    public String formatDate(DateTimeFormatter formatter) {
        // A null date gives null instead of reaching the formatter.
        return date == null ? null : formatter.format(date);
    }

    @Override
    public Integer getType() {
        return this.type;
    }

    @Override
    public String getTaskGuid() {
        return this.taskGuid;
    }

    @Override
    public String toString() {
        return "MessageImpl{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", date=" + date +
                ", guid=" + guid +
                ", clazz=" + clazz +
                ", taskGuid=" + taskGuid +
                ", type=" + type +
                '}';
    }

    @Override
    public Class<? extends BaseDbEntity> getEntityClass() {
        return this.clazz;
    }
}
