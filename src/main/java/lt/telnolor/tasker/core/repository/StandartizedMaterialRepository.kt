/*
 * Declares standardized material queries: lists and Optional observations by guid, and a paged
 * selection of StandardizedMaterial items.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable

import java8.util.Optional

import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedMaterial
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice
import lt.telnolor.tasker.core.models.StandartizedMaterialEntity
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton

interface StandartizedMaterialRepository :
    GenericObservableDao<StandartizedMaterialEntity> {

    fun getMaterials(guid: String): Observable<List<StandartizedMaterialEntity>>

    fun observeMaterials(guid: String): Observable<Optional<StandartizedMaterialEntity>>

    /**
     * Each emission is one PageSlice for the page described by loadParams. The SettingsSingleton
     * is passed in with every call, so the settings that shape the page come from the caller.
     */
    fun getSelectedMaterials(
        guid: String,
        loadParams: LoadParams,
        settings: SettingsSingleton
    ): Observable<PageSlice<StandardizedMaterial>>
}
