/*
 * Lists responsible persons that are not marked deleted, filtered by the search text over first
 * name, last name, phone and email, and sorted by first name without regard to case. It supplies
 * no mate guid source, and only the loader query is its own.
 */
package lt.telnolor.tasker.core.fragments;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import lt.telnolor.tasker.core.cursor.MateGuidsSource;
import lt.telnolor.tasker.core.f0.search.SearchQueryBuilder;
import lt.telnolor.tasker.core.f0.search.Selection;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.utils.StringUtils;

public class ResponsiblePersonFragment extends TabFragment {
    public static String TAG8 = ResponsiblePersonFragment.class.getSimpleName();

    public static ResponsiblePersonFragment newInstance7(Bundle arguments) {
        ResponsiblePersonFragment fragment = new ResponsiblePersonFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected MateGuidsSource getMateGuidsSource() {
        return null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        String tableName = this.tableName;
        // Cloning gives the loader its own array, apart from the shared projection field.
        String[] projection = this.projection.clone();

        // SearchQueryBuilder matches the search text against these four columns of the
        // responsiblePerson table.
        Selection queryBuilder = SearchQueryBuilder.buildColumnsSearch(
                "responsiblePerson",
                new String[]{
                        "firstName",
                        "lastName",
                        "phone",
                        "email"
                },
                searchQuery
        );


        String where;
        String[] args_;

        // A blank search clause leaves only the deleted filter, with null arguments since that
        // selection has no placeholders.
        if (!StringUtils.isBlank(queryBuilder.getWhere())) {
            where = "deleted = 0  AND " + queryBuilder.getWhere();

            args_ = queryBuilder.getArgs();
        } else {
            where = "deleted = 0 ";
            args_ = null;
        }

        // UPPER makes the sort ignore case, so "anna" and "Bob" sort alphabetically rather than by
        // letter case.
        String sortOrder = "UPPER(firstName) ASC ";

        return new CursorLoader(
                getActivity(), // context
                ProviderSchema.getUriForPath(tableName), // content provider uri
                projection, // projection
                where, // selection
                args_, // selection arguments
                sortOrder // sort order
        );
    }
}
