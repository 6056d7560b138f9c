/*
 * Lists rows from a content provider table whose object is not marked deleted, narrowed by the
 * current search text and sorted by title without regard to case. Each row can also open a history
 * dialog for its object. onActivityCreated gives the list's HeaderCursorAdapter a bind listener,
 * so every bound row wires its eye button to showFragment with that row's guid. onCreateLoader
 * builds the query from the projection, searchQuery and tableName values it reads from the parent
 * tab.
 */
package lt.telnolor.tasker.core.fragments;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import lt.telnolor.tasker.core.adapters.HeaderCursorAdapter;
import lt.telnolor.tasker.core.cursor.MateGuidsSource;
import lt.telnolor.tasker.core.f0.search.SearchQueryBuilder;
import lt.telnolor.tasker.core.f0.search.Selection;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.dialogs.ObjectHistoryDialog;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.demo.R;

public class FilteredListFragment extends TabFragment {
    public static String TAG7 = FilteredListFragment.class.getSimpleName();

    public static FilteredListFragment newInstance5(Bundle arguments) {
        FilteredListFragment fragment = new FilteredListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected MateGuidsSource getMateGuidsSource() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HeaderCursorAdapter) getListView().getAdapter()).setBindListener(
                new HeaderCursorAdapter.ItemBindListener() {
                    @Override
                    public void onBind(View view, final String guid, Cursor cursor) {
                        // The guid is captured per bind, so a recycled row view gets a new
                        // listener pointing at the object it now shows.
                        view.findViewById(R.id.eye_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showFragment(guid);
                            }
                        });
                    }
                }
        );
    }

    private void showFragment(String objectGuid) {
        ObjectHistoryDialog.newInstance(objectGuid)
                .showDialog(getFragmentManager());
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // Cloning gives the loader its own array, so nothing done with it can reach the shared
        // projection field.
        String[] projection = this.projection.clone();

        Selection queryBuilder = SearchQueryBuilder.buildObjectSearch(searchQuery);

        String where;
        String[] args_;

        // An empty or blank search clause falls through to the deleted filter alone with null
        // arguments, since that selection has no placeholders to fill.
        if (!StringUtils.isBlank(queryBuilder.getWhere())) {
            where = "(object.deleted = 0 ) AND " + queryBuilder.getWhere();

            args_ = queryBuilder.getArgs();
        } else {
            where = "object.deleted = 0 ";
            args_ = null;
        }

        // UPPER makes the sort ignore case, so "apple" sorts before "Banana" instead of after
        // every uppercase title.
        String sortOrder = "UPPER(object.title) ASC ";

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
