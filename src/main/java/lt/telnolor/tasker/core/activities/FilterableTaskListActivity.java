/*
 * Shared base for the task list screens. Subclasses supply the list widget, the filter widget and
 * two menu resources, and this class runs two cursor loaders over the all-tasks content URI. The
 * filter adapter comes from the filter widget on the first onResume, or from setFilterAdapter, and
 * nothing loads until it is set. Choosing a filter or submitting a search calls reloadCursor,
 * which restarts one of the loaders. onLoadFinished accepts only the loader that matches the
 * current search text, so a late result from the other loader cannot replace the list.
 */
package lt.telnolor.tasker.core.activities;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;

import androidx.drawerlayout.widget.DrawerLayout;

import lt.telnolor.tasker.core.f0.search.Selection;
import lt.telnolor.tasker.core.filters.FilterAdapter;
import lt.telnolor.tasker.core.filters.FilterEntry;
import lt.telnolor.tasker.core.models.core.AllTasks;
import lt.telnolor.tasker.core.widgets.AllTasksWidget;
import lt.telnolor.tasker.core.widgets.FilterWidget;

/**
 * Base of the task list screens: the task list widget shows the tasks of the filter selected in
 * the filter widget. Loader 1 loads the filtered list and loader 2 the same list narrowed by the
 * search text, both from the all-tasks view.
 */
public abstract class FilterableTaskListActivity extends BaseActivity implements FilterWidget.OnFilterSelectListener {
    protected static final int TASKS_LOADER_ID = 1;
    protected static final int SEARCH_LOADER_ID = 2;
    /**
     * Bundle key for the search text, passed to reloadCursor and read back in onCreateLoader.
     */
    protected static final String KEY_SEARCH_TEXT = "key_search_text";

    /**
     * Null until the first onResume or a setFilterAdapter call; every load path checks it first.
     */
    protected FilterAdapter filterManager;
    /**
     * An empty value means no search; it decides whose result is shown and is passed to the list
     * together with each cursor.
     */
    protected String searchText = "";
    protected DrawerLayout drawerLayout;
    /**
     * Set by the first accepted load result and never cleared.
     */
    private boolean dataLoaded;

    protected abstract AllTasksWidget getListWidget();

    protected abstract FilterWidget getFilterWidget();

    protected abstract int getDefaultMenuRes();

    protected abstract int getSearchMenuRes();

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once: the adapter gets a Selection built from two nulls, and this activity becomes
        // the filter listener. If setFilterAdapter was called first, this block is skipped.
        if (filterManager == null && getFilterWidget() != null) {
            filterManager = getFilterWidget().getFilterAdapter();
            filterManager.applyFilterParams(new Selection(null, null));
            getFilterWidget().setOnFilterSelectListener(this);
        }
        if (filterManager != null) {
            // initLoader reuses an existing loader with this id, so returning to the screen does
            // not start a new query each time.
            getLoaderManager().initLoader(TASKS_LOADER_ID, null, this);
        }
    }

    /**
     * Used by screens whose filter widget is created later than the activity, in a fragment.
     */
    public void setFilterAdapter(FilterAdapter filterAdapter) {
        this.filterManager = filterAdapter;
    }

    /**
     * The drawer that holds the filter list on phones; it is closed when a filter is chosen.
     */
    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onFilterSelect(int position) {
        filterManager.setSelectedPosition(position);
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
        // Passing null drops any search text, so a newly chosen filter always shows its plain
        // list.
        reloadCursor(null);
    }

    /**
     * Recounts the tasks of every filter shown in the drawer.
     */
    public void refreshDrawer() {
        if (filterManager != null) {
            filterManager.reload();
        }
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    /**
     * The route tabs do not use the task filters, so the filter drawer is closed.
     */
    public void onRouteTabSelected() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    /**
     * The tablet layout has room for the search field in the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // isTablet comes from BaseActivity.
        getMenuInflater().inflate(isTablet ? getSearchMenuRes() : getDefaultMenuRes(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Loads the list again; args with a search text use the search loader.
     */
    protected void reloadCursor(Bundle args) {
        // Without a filter adapter there is no selection to query, so nothing is loaded.
        if (filterManager == null) {
            return;
        }
        if (getListWidget() != null) {
            getListWidget().setLoading(true);
        }
        String search = args == null ? null : args.getString(KEY_SEARCH_TEXT);
        // Null args, a missing key or an empty string all fall back to the plain list and clear
        // searchText.
        if (TextUtils.isEmpty(search)) {
            searchText = "";
            getLoaderManager().restartLoader(TASKS_LOADER_ID, null, this);
        } else {
            // searchText is set before the restart, so onLoadFinished already treats the search
            // loader as the active one.
            searchText = search;
            getLoaderManager().restartLoader(SEARCH_LOADER_ID, args, this);
        }
    }

    protected void updateResults(Cursor cursor) {
        if (getListWidget() != null) {
            getListWidget().updateCursor(cursor, searchText);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Other loader ids, and calls made before a filter adapter exists, go to the base class.
        if ((id != TASKS_LOADER_ID && id != SEARCH_LOADER_ID) || filterManager == null) {
            return super.onCreateLoader(id, args);
        }
        FilterEntry filter = filterManager.getSelectedItem();
        String selection = filter.getSelection();
        // buildArgs(null) may return null when the filter has no placeholders; that case is
        // handled below.
        String[] selectionArgs = filter.buildArgs(null);
        if (id == SEARCH_LOADER_ID) {
            // args is not null here, because the search loader is only restarted with a bundle
            // that holds the text.
            String search = args.getString(KEY_SEARCH_TEXT);
            // The filter's own condition is bracketed so an OR inside it cannot bind with the
            // search terms. For example, a condition like status = ? OR status = ? with the search
            // pump gives (status = ? OR status = ?) AND (task.title LIKE ? OR client.title LIKE ?
            // OR object.title LIKE ?), with the filter's two args followed by %pump% three times.
            selection = "(" + selection + ") AND (task.title LIKE ? OR client.title LIKE ? OR object.title LIKE ?)";
            // The % wildcards match the text anywhere in a title; any % or _ typed by the user
            // keeps its LIKE meaning.
            String pattern = "%" + search + "%";
            String[] searchArgs = new String[]{pattern, pattern, pattern};
            // Placeholders appear with the filter's first and the search's after them, so the
            // argument arrays are joined in that order.
            if (selectionArgs == null) {
                selectionArgs = searchArgs;
            } else {
                // For example, two filter args plus three search args give a five-element array.
                String[] joined = new String[selectionArgs.length + searchArgs.length];
                System.arraycopy(selectionArgs, 0, joined, 0, selectionArgs.length);
                System.arraycopy(searchArgs, 0, joined, selectionArgs.length, searchArgs.length);
                selectionArgs = joined;
            }
        }
        // The list's cursor adapter needs an _id column: the task's row id.
        String[] projection = new String[AllTasks.ALL_TASKS_COLUMNS.length + 1];
        projection[0] = "task.rowid AS _id";
        // The all-tasks columns start at index 1, so the projection length is their count plus
        // one.
        System.arraycopy(AllTasks.ALL_TASKS_COLUMNS, 0, projection, 1, AllTasks.ALL_TASKS_COLUMNS.length);
        // Both loaders take their sort order from the selected filter.
        return new CursorLoader(this, AllTasks.ALL_TASKS_URI, projection, selection,
                selectionArgs, filter.getOrderBy());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == TASKS_LOADER_ID || loader.getId() == SEARCH_LOADER_ID) {
            // The active loader follows searchText: while a search is active, a late plain-list
            // result is dropped, and the other way round.
            int activeId = TextUtils.isEmpty(searchText) ? TASKS_LOADER_ID : SEARCH_LOADER_ID;
            if (loader.getId() != activeId) {
                return;
            }
            dataLoaded = true;
            updateResults(cursor);
            // The loading flag set in reloadCursor is cleared only for the accepted result.
            if (getListWidget() != null) {
                getListWidget().setLoading(false);
            }
        } else {
            super.onLoadFinished(loader, cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (loader.getId() == TASKS_LOADER_ID || loader.getId() == SEARCH_LOADER_ID) {
            // Clears the list's cursor so it no longer holds the one the loader is releasing.
            updateResults(null);
        } else {
            super.onLoaderReset(loader);
        }
    }
}
