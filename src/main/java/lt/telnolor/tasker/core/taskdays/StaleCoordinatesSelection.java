/*
 * Condition for rows updated strictly before a cutoff two hours in the past and also accepted by
 * the ChangeStatus created-or-modified clause for "coordinates". The cutoff is quoted into the
 * text, so no placeholder values are supplied.
 */
package lt.telnolor.tasker.core.taskdays;

import app.db.provider.AbstractDatabaseProvider;
import storage.query.api.QueryInfo;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.temporal.ChronoUnit;

public class StaleCoordinatesSelection implements QueryInfo {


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
        return String.format("%s < '%s' and " + ChangeStatus.createdOrModifiedClauseFor("coordinates"),
                "updated", AbstractDatabaseProvider.dateFormatter.format(cutoffDate()));
    }

    /**
     * Taken from localNow on each call: at 14:30 the cutoff is 12:30 the same day, and at 01:00 it
     * is 23:00 the day before. Package-private, so a subclass in the same package can replace it.
     */
    OffsetDateTime cutoffDate() {
        OffsetDateTime cutoff = DateTimeFormats.localNow();
        cutoff = cutoff.minus(2, ChronoUnit.HOURS);
        return cutoff;

    }

}
