/*
 * Supplies the client list tab's data through a CursorLoader over the client table. It skips
 * deleted rows and narrows the rest by the inherited searchQuery, matched against title, address
 * and city. Rows are sorted by upper-cased title, so the order ignores case.
 */
package lt.telnolor.tasker.core.fragments;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.cursor.MateGuidsSource;
import lt.telnolor.tasker.core.f0.search.SearchQueryBuilder;
import lt.telnolor.tasker.core.f0.search.Selection;
import lt.telnolor.tasker.core.utils.StringUtils;

public class ClientListFragment extends TabFragment {
    public static String TAG6 = ClientListFragment.class.getSimpleName();

    public static ClientListFragment newInstance2(Bundle args) {
        ClientListFragment fragment = new ClientListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MateGuidsSource getMateGuidsSource() {
        return null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        final String tableName = "client";
        String[] projection2 = projection.clone();

        Selection selection = SearchQueryBuilder.buildColumnsSearch(tableName,
                new String[]{"title", "address", "city"}, searchQuery);
        // This is the base filter. The search clause is appended with AND, and its args are used,
        // only when the clause is non-blank. With an empty search the query stays "deleted = 0 "
        // and selectionArgs stays null.
        String query = "deleted = 0 ";
        String[] selectionArgs = null;

        if (!StringUtils.isBlank(selection.getWhere())) {
            query += " AND " + selection.getWhere();
            selectionArgs = selection.getArgs();
        }

        return new CursorLoader(getActivity(), ProviderSchema.getUriForPath(tableName),
                projection2, query, selectionArgs, "UPPER(title) ASC ");
    }
}
