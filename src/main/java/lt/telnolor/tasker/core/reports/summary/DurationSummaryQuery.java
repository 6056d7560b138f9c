/*
 * Describes an aggregate query that totals the duration of one task's rows where deleted=0 and
 * workType equals WorkType.HOURS, returned in a single column aliased summaryDuration. The one
 * placeholder in getSql is filled by the task guid that getArguments returns.
 */
package lt.telnolor.tasker.core.reports.summary;

import java.util.Locale;

import lt.telnolor.tasker.core.models.WorkType;

import storage.query.api.QueryInfo;

public class DurationSummaryQuery implements QueryInfo {

    private String taskGuid;

    /**
     * Only a null guid fails at construction; an empty string is still accepted.
     */
    public DurationSummaryQuery(String taskGuid) {
        if (taskGuid == null) {
            throw new IllegalArgumentException("provided taskGuid must be valid. provided");
        }

        this.taskGuid = taskGuid;
    }

    @Override
    public String[] getColumns() {
        return new String[]{String.format("sum(%s) as %s", "duration", "summaryDuration")
        };
    }

    @Override
    public String[] getArguments() {
        return new String[]{taskGuid};
    }

    @Override
    public String getSql() {
        return String.format(Locale.US, "%s=? AND %s=0 AND %s=%s", "taskGuid", "deleted",
                "workType", WorkType.HOURS.getValue());
    }

    @Override
    public String getTableName() {
        return null;
    }

}
