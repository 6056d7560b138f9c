/*
 * Describes an aggregate query that returns, for one task's rows with deleted=0, the sums of
 * price, priceWithVat, duration and unit, each aliased to its own column name. The single
 * placeholder in getSql is filled by the task guid from getArguments, and getTableName returns
 * null.
 */
package lt.telnolor.tasker.core.reports.summary;

import java.util.Locale;

import storage.query.api.QueryInfo;

public class FullSummaryQuery implements QueryInfo {

    private String taskGuid;

    /**
     * Only null is rejected; an empty guid still builds a query.
     */
    public FullSummaryQuery(String taskGuid) {
        if (taskGuid == null) {
            throw new IllegalArgumentException("provided taskGuid must be valid. provided :" + taskGuid);
        }

        this.taskGuid = taskGuid;
    }

    @Override
    public String[] getColumns() {
        return new String[]{String.format("sum(%s) as %s", "price", "price"),
                String.format("sum(%s) as %s", "priceWithVat", "priceWithVat"),
                String.format("sum(%s) as %s", "duration", "duration"),
                String.format("sum(%s) as %s", "unit", "unit")
        };
    }

    @Override
    public String[] getArguments() {
        return new String[]{taskGuid};
    }

    @Override
    public String getSql() {
        return String.format(Locale.US, "%s=? and %s=0", "taskGuid", "deleted");
    }

    @Override
    public String getTableName() {
        return null;
    }
}
