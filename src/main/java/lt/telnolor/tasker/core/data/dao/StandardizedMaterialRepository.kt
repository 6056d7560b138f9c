/*
 * Turns standardized material DAO queries into one-shot Observables: a list search, a lookup by
 * guid and a paged selection search. Each query runs when subscribed, emits its single result and
 * completes.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import java8.util.Optional
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedMaterial
import lt.telnolor.tasker.core.dao.StandartizedMaterialDao
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.StandartizedMaterialRepository
import lt.telnolor.tasker.core.models.StandartizedMaterialEntity
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton

class StandardizedMaterialRepository(private val dao: StandartizedMaterialDao) :
    ObservableDaoWrapper<StandartizedMaterialEntity>(dao), StandartizedMaterialRepository {

    /**
     * The same search text fills all three arguments of searchMaterialsBy.
     */
    override fun getMaterials(searchValue: String): Observable<List<StandartizedMaterialEntity>> = Observable.create { emitter ->
        val result = dao.searchMaterialsBy(searchValue, searchValue, searchValue)
        emitter.onNext(result)
        emitter.onComplete()
    }

    /**
     * A material missing for the code is emitted as an empty Optional rather than null.
     */
    override fun observeMaterials(code: String): Observable<Optional<StandartizedMaterialEntity>> = Observable.create { emitter ->
        emitter.onNext(Optional.ofNullable(dao.findByGuid(code)))
        emitter.onComplete()
    }

    /**
     * Emits a PageSlice of StandardizedMaterial, not entities. The search text fills all three
     * search arguments, and loadParams and settings go straight to the DAO that builds the page.
     */
    override fun getSelectedMaterials(searchValue: String, loadParams: LoadParams, settings: SettingsSingleton)
            : Observable<PageSlice<StandardizedMaterial>> = Observable.create { emitter ->
        emitter.onNext(dao.searchMaterialPaged(searchValue, searchValue, searchValue, loadParams, settings))
        emitter.onComplete()
    }
}
