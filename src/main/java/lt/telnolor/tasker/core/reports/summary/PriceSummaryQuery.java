/*
 * Describes an aggregate query that sums price and priceWithVat for one task's non-deleted rows.
 * Unlike the other summary queries here, both filter values are bound, so the selection has two
 * placeholders.
 */
package lt.telnolor.tasker.core.reports.summary;

import storage.query.api.QueryInfo;

public class PriceSummaryQuery implements QueryInfo {

    private String taskGuid;

    public PriceSummaryQuery(String taskGuid) {
        if (taskGuid == null) {
            throw new IllegalArgumentException("provided taskGuid must be valid. provided");
        }

        this.taskGuid = taskGuid;
    }

    @Override
    public String[] getColumns() {
        return new String[]{String.format("sum(%s) as %s", "price", "price"),
                String.format("sum(%s) as %s", "priceWithVat", "priceWithVat")
        };
    }

    @Override
    public String[] getArguments() {
        // Order matters: the guid fills the taskGuid placeholder and "0" fills the deleted one,
        // matching getSql.
        return new String[]{taskGuid, "0"};
    }

    @Override
    public String getSql() {
        return String.format("%s=? and %s=?", "taskGuid", "deleted");
    }

    @Override
    public String getTableName() {
        return null;
    }
}
