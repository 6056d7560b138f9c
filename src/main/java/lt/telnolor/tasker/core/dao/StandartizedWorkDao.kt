/*
 * Repository for StandartizedWorkEntity with two queries. A title search is paged by LoadParams,
 * takes SettingsSingleton and returns a PageSlice of StandardizedWork view items. A second lookup
 * returns all entities under one parent guid.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedWork
import lt.telnolor.tasker.core.models.StandartizedWorkEntity
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice

interface StandartizedWorkDao : BaseRepository<StandartizedWorkEntity> {
    fun searchWorkPaged(title: String, loadParams: LoadParams, settings: SettingsSingleton): PageSlice<StandardizedWork>
    fun findAllByParentGuid(parentGuid: String): List<StandartizedWorkEntity>
}
