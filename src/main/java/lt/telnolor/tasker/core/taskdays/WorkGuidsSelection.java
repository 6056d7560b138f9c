/*
 * Matches rows accepted by the ChangeStatus created-or-modified clause whose workGuid equals any
 * of the given works' index() values, and asks for COUNT(*) through getArguments. getTableName
 * builds an IN list with one placeholder per work, and getColumns supplies the values in list
 * order. Both are sized from the held list on every call, so they agree only while the list stays
 * unchanged between the two calls.
 */
package lt.telnolor.tasker.core.taskdays;

import java.util.List;
import java.util.Locale;

import storage.query.api.QueryInfo;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.sync2.ChangeStatus;

public class WorkGuidsSelection implements QueryInfo {

    private List<WorkEntity> works;

    public WorkGuidsSelection(List<WorkEntity> works) {
        // An empty list is refused here because makePlaceholders would reject a size of zero
        // later.
        if (works.size() < 1) {
            throw new IllegalArgumentException("empty list");
        }
        this.works = works;
    }

    /**
     * Same steps as BaseSelection.makePlaceholders: a size of 2 gives "?,?", and sizes below one
     * throw.
     */
    public static String makePlaceholders(final int size) {
        if (size < 1) {
            throw new IllegalArgumentException("negative size");
        }
        final StringBuilder out = new StringBuilder(size * 2 - 1);
        out.append("?");
        for (int i = 1; i < size; i++) {
            out.append(",?");
        }
        return out.toString();
    }

    @Override
    public String getSql() {
        return null;
    }

    @Override
    public String[] getArguments() {
        return new String[]{ "COUNT(*)"};
    }

    @Override
    public String[] getColumns() {
        String[] df = new String[ works.size() ];
        for (int i = 0 ; i < works.size() ; i++){
            df[i] = String.format(Locale.US, "%s", works.get(i).index());
        }
        return df;
    }

    @Override
    public String getTableName() {
        // With two works this gives "workGuid IN (?,?) AND " followed by the change clause.
        String df = " IN ("+makePlaceholders(works.size())+")";
        return "workGuid" + df + " AND " + ChangeStatus.createdOrModifiedClause();
    }

}
