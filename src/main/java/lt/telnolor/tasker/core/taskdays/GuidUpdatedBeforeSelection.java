/*
 * Builds a condition for one guid whose updated value is at or before a given moment. Both parts
 * are written into the text, so no placeholder values are supplied.
 */
package lt.telnolor.tasker.core.taskdays;

import app.database.StatementFactory;
import storage.query.api.QueryInfo;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.utils.Preconditions;
import org.threeten.bp.OffsetDateTime;

public class GuidUpdatedBeforeSelection implements QueryInfo {

    private final OffsetDateTime date;
    private final String guid;

    public GuidUpdatedBeforeSelection(String guid, OffsetDateTime date) {
        Preconditions.checkNotEmpty(guid, "guid was null or empty");
        this.date = date;
        this.guid = guid;
    }

    @Override
    public String getSql() {
        return null;
    }

    @Override
    public String[] getArguments() {
        return null;
    }

    @Override
    public String[] getColumns() {
        return null;
    }

    @Override
    public String getTableName() {
        // The date is moved to the same instant at UTC before formatting, so 12:00 at +02:00 is
        // written as 10:00 at offset zero; the guid part comes from
        // StatementFactory.guidSelection.
        return StatementFactory.guidSelection(guid) + " AND updated <= '" +
                DateTimeFormats.isoDateTimeFormatter().format(date.withOffsetSameInstant(
                        org.threeten.bp.ZoneOffset.UTC))
                + "'";
    }

}
