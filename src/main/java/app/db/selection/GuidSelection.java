/*
 * A selection that matches rows whose guid column equals a fixed string. getTableName gives the
 * clause "guid=?", and getColumns gives the guid as its only argument.
 */
package app.db.selection;

import java.util.Locale;
import java.util.Objects;

import storage.query.api.QueryInfo;

public class GuidSelection implements QueryInfo{
private String guid;

    public GuidSelection(String guid) {
        // A null guid fails at once with NullPointerException rather than when the query runs.
        Objects.requireNonNull(guid, "provided guid must be not null");
        this.guid = guid;
    }

    @Override
    public String[] getColumns() {
        return new String[]{guid};
    }

    @Override
    public String getTableName() {
        return String.format(Locale.US, "%s=?", "guid");
    }

    /**
     * Both this method and getArguments return null; SelectionQuery passes them as the sort order
     * and the projection.
     */
    @Override
    public String getSql() {
        return null;
    }

    @Override
    public String[] getArguments() {
        return null;
    }
}
