/*
 * Adapts the standardized work DAO to Observables: a paged selection search and a lookup of works
 * by parent guid. Both queries run when subscribed and emit one value before completing.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedWork
import lt.telnolor.tasker.core.dao.StandartizedWorkDao
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.StandartizedWorkRepository
import lt.telnolor.tasker.core.models.StandartizedWorkEntity
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton

class StandardizedWorkRepository(private val dao: StandartizedWorkDao) : ObservableDaoWrapper<StandartizedWorkEntity>(dao), StandartizedWorkRepository {

    /**
     * The DAO builds the PageSlice of StandardizedWork from the search text, the page parameters
     * and the settings.
     */
    override fun getWorkSelection(searchValue: String, loadParams: LoadParams, settings: SettingsSingleton): Observable<PageSlice<StandardizedWork>> =
        Observable.create { emitter ->
            val result = dao.searchWorkPaged(searchValue, loadParams, settings)
            emitter.onNext(result)
            emitter.onComplete()
        }

    /**
     * The value passed as workTitle goes to findAllByParentGuid as the parent guid.
     */
    override fun getWorks(workTitle: String): Observable<List<StandartizedWorkEntity>> = Observable.create { emitter ->

        emitter.onNext(dao.findAllByParentGuid(workTitle))
        emitter.onComplete()
    }
}
