/*
 * Declares tab configuration storage plus a query that returns every configuration linked to one
 * guid as a single list.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable

import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity

interface TabConfigurationRepository : GenericObservableDao<TabConfigurationEntity> {

    fun getTabConfigurations(guid: String): Observable<List<TabConfigurationEntity>>

}
