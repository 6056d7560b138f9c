/*
 * Holds the four parts of a provider query as given. The QueryInfo getters return them in the
 * positions where SelectionQuery passes them on.
 */
package app.db.selection;

import storage.query.api.QueryInfo;

/**
 * Selection built from explicitly passed values.
 */
public class CompoundSelection implements QueryInfo {

    private String[] projection;
    private String selection;
    private String[] selectionArgs;
    private String sortOrder;

    public CompoundSelection(String[] projection, String selection, String[] selectionArgs,
                             String sortOrder) {
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    /**
     * The sort order is returned by getSql, the projection by getArguments, the selection
     * arguments by getColumns and the selection clause by getTableName. This matches the argument
     * order SelectionQuery uses for ContentProviderClient.query.
     */
    @Override
    public String getSql() {
        return sortOrder;
    }

    @Override
    public String[] getArguments() {
        return projection;
    }

    @Override
    public String[] getColumns() {
        return selectionArgs;
    }

    @Override
    public String getTableName() {
        return selection;
    }
}
