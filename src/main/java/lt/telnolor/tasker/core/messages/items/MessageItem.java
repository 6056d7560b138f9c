/*
 * Common view of a message or a notification row shown in the list. It exposes a guid index,
 * title, text chosen with object and client labels, date formatting, an optional type and task
 * guid, and the entity class naming its source table. Timestamped supplies the value the list is
 * sorted by.
 */
package lt.telnolor.tasker.core.messages.items;

import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.timestamps.Timestamped;

import org.threeten.bp.format.DateTimeFormatter;

public interface MessageItem extends Timestamped {
    String getIndex();

    String getTitle();

    String pickText(String objectText, String clientText);

    String formatDate(DateTimeFormatter formatter);

    Integer getType();

    String getTaskGuid();

    Class<? extends BaseDbEntity> getEntityClass();
}
