/*
 * Describes an aggregate query that sums price, priceWithVat and distance over one task's rows
 * where deleted=0, each sum aliased to the column it reads. The one placeholder in the selection
 * from getSql is bound to the task guid that getArguments returns.
 */
package lt.telnolor.tasker.core.reports.summary;

import java.util.Locale;

import storage.query.api.QueryInfo;

public class PriceDistanceSummaryQuery implements QueryInfo {

    private String taskGuid;

    /**
     * Throws IllegalArgumentException on a null guid; an empty guid is accepted.
     */
    public PriceDistanceSummaryQuery(String taskGuid) {
        if (taskGuid == null) {
            throw new IllegalArgumentException("provided taskGuid must be valid. provided");
        }

        this.taskGuid = taskGuid;
    }

    @Override
    public String[] getColumns() {
        return new String[]{String.format("sum(%s) as %s", "price", "price"),
                String.format("sum(%s) as %s", "priceWithVat", "priceWithVat"),
                String.format("sum(%s) as %s", "distance", "distance")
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
