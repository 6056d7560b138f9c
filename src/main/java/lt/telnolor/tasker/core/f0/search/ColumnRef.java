package lt.telnolor.tasker.core.f0.search;

/**
 * One column of a lookup query, named by its table and column, as in "client.title".
 */
public class ColumnRef {
    public final String sourceTable;
    public final String sourceColumn;

    public ColumnRef(String sourceTable, String sourceColumn) {
        this.sourceTable = sourceTable;
        this.sourceColumn = sourceColumn;
    }

    @Override
    public String toString() {
        // Neither part is quoted or checked; a null part prints as "null".
        return sourceTable + "." + sourceColumn;
    }
}
