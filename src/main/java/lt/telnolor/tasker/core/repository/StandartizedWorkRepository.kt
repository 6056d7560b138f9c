/*
 * Declares standardized work queries: a paged selection of StandardizedWork items built from a
 * guid, page parameters and settings, and a plain list of work entities for a guid.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable

import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedWork
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice
import lt.telnolor.tasker.core.models.StandartizedWorkEntity
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton

interface StandartizedWorkRepository :
    GenericObservableDao<StandartizedWorkEntity> {

    fun getWorkSelection(
        guid: String,
        loadParams: LoadParams,
        settings: SettingsSingleton
    ): Observable<PageSlice<StandardizedWork>>

    fun getWorks(guid: String): Observable<List<StandartizedWorkEntity>>

}
