/*
 * Selects finished, synced tasks whose updated value is at or before a cutoff set daysAgo days
 * before thresholdDate(). The cutoff is the single placeholder value. getArguments returns an
 * empty array rather than null.
 */
package lt.telnolor.tasker.core.taskdays;

import storage.query.api.QueryInfo;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.temporal.ChronoUnit;

public class OlderThanDaysSelection implements QueryInfo {

    private Integer daysAgo;

    OlderThanDaysSelection(Integer daysAgo) {
        this.daysAgo = daysAgo;
    }

    @Override
    public String getSql() {
        return null;
    }

    @Override
    public String[] getArguments() {
        return new String[0];
    }

    @Override
    public String[] getColumns() {
        // The cutoff is recomputed on every call: with now on the 10th and daysAgo set to 7, it is
        // the 3rd at the same clock time, in the offset that localNow returns.
        OffsetDateTime date = thresholdDate().minus(daysAgo, ChronoUnit.DAYS);

        return new String[]{ DateTimeFormats.isoDateTimeFormatter().format(date) , };
    }

    /**
     * The status is divided by 100, so groups are compared rather than exact codes: if DONE were
     * 300, any status from 300 to 399 would match it.
     */
    @Override
    public String getTableName() {
        // finished (done or aborted) and synced tasks updated before the threshold
        return String.format("(%s/100 = %s/100 OR %s/100 = %s/100) AND %s <= ? AND %s=%s",
                "status", TaskStatus.DONE.getValue(), "status", TaskStatus.ABORTED.getValue(),
                "updated", "synced", 1);
    }

    /**
     * Package-private and non-final, so a subclass in the same package can replace the clock.
     */
    OffsetDateTime thresholdDate() {
        return DateTimeFormats.localNow();
    }

}
