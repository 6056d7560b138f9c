/*
 * Its only content is the text "guid DESC LIMIT 1" returned by getSql, which sorts by guid in
 * descending order and keeps one row; every other member returns null.
 */
package lt.telnolor.tasker.core.taskdays;

import storage.query.api.QueryInfo;

public class LatestGuidSelection implements QueryInfo {

    @Override
    public String getSql() {
        return String.format("%s DESC LIMIT 1", "guid");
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
        return null;
    }
}
