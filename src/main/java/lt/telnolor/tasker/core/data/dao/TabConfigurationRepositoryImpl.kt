/*
 * Loads the tab configurations for a task type from the DAO and delivers them as a one-shot
 * Observable.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import lt.telnolor.tasker.core.dao.TabConfigurationDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.TabConfigurationRepository
import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity

class TabConfigurationRepositoryImpl(private val tabConfigDao: TabConfigurationDao) : ObservableDaoWrapper<TabConfigurationEntity>(tabConfigDao),
        TabConfigurationRepository {

    /**
     * The task type guid is passed to findAllByOffice unchanged. Its result list is emitted once
     * on subscription, and then the stream completes.
     */
    override fun getTabConfigurations(taskTypeGuid: String): Observable<List<TabConfigurationEntity>> = Observable.create { emitter ->
        val allByOffice = tabConfigDao.findAllByOffice(taskTypeGuid)
        emitter.onNext(allByOffice)
        emitter.onComplete()
    }


}
