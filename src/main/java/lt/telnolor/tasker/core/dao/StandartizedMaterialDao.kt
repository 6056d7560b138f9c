/*
 * Repository for StandartizedMaterialEntity with two search paths and a nullable guid lookup. The
 * paged search filters by title, code and type, takes the caller's LoadParams and
 * SettingsSingleton, and returns a PageSlice of StandardizedMaterial view items. The unpaged
 * search returns entities, and each of its three filters has a default, so callers may omit any of
 * them.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedMaterial
import lt.telnolor.tasker.core.models.StandartizedMaterialEntity
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice

interface StandartizedMaterialDao : BaseRepository<StandartizedMaterialEntity> {
    fun searchMaterialPaged(title: String, code: String, type: String, loadParams: LoadParams, settings: SettingsSingleton): PageSlice<StandardizedMaterial>
    fun findByGuid(guid: String): StandartizedMaterialEntity?
    fun searchMaterialsBy(title: String = "", code: String = "", type: String= ""): List<StandartizedMaterialEntity>
}
