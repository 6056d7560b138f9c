package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup

/**
 * Provides paged, search-filtered query access for list screens.
 */
interface FilteredDao<T> {

    /**
     * Executes a paginated, search-filtered query and returns the results
     * as a [PageSlice] of [T] items.
     *
     * @param setup      the list setup to query with
     * @param params     the page to load ([LoadParams])
     * @param searchText the search text
     */
    fun searchPaged(setup: InfoSetup, params: LoadParams, searchText: String): Observable<PageSlice<T>>
}
