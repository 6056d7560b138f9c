/*
 * A selection matching the row whose guid equals an IndexProvider's index. getTableName gives the
 * clause "guid=?" and getColumns gives the single argument. DeleteIndexableJob and UpdateAllJob
 * pass these two into the provider's where clause and arguments.
 */
package app.db.selection;

import java.util.Locale;

import storage.query.api.QueryInfo;
import storage.query.api.IndexProvider;

public class IndexableSelection implements QueryInfo {

    final IndexProvider<String> indexable;

    /**
     * @param indexable Non-null, with non-null index.
     */
    public IndexableSelection(IndexProvider<String> indexable) {
        // Both checks throw IllegalArgumentException, which the jobs that build this class turn
        // into QueryException.
        if (indexable == null) {
            throw new IllegalArgumentException("DBIndexable == null");
        } else if (indexable.index() == null) {
            throw new IllegalArgumentException("DBIndexable.index() == null");
        }

        this.indexable = indexable;
    }

    @Override
    public String[] getColumns() {
        // index() is read anew on each call, so the argument reflects the indexable's index at
        // query time.
        return new String[]{indexable.index()};
    }

    @Override
    public String getTableName() {
        return String.format(Locale.US, "%s=?", "guid");
    }

    @Override
    public String getSql() {
        return null;
    }

    @Override
    public String[] getArguments() {
        return null;
    }
}
