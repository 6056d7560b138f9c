/*
 * Wraps the equipment model DAO in RxJava observables. One method runs a paged search over model
 * titles, and the other looks up a single model by guid. Each observable runs its DAO query only
 * when subscribed, emits one result and then completes.
 */
package lt.telnolor.tasker.core.data.repository.impl

import com.google.common.base.Strings
import java8.util.Optional
import io.reactivex.Observable
import lt.telnolor.tasker.core.dao.EquipmentModelDao
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice as Page
import lt.telnolor.tasker.core.mappers.cursor.ClientRowMapper as ListViewModelFactory
import lt.telnolor.tasker.core.data.dao.mapper.ItemPageReader as PageListProcessor
import lt.telnolor.tasker.core.repository.EquipmentModelRepository
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.database.ProviderSchema as ProviderUtils
import lt.telnolor.tasker.core.models.equipments.EquipmentModelEntity
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.info.list.simple.SimpleItem as EquipmentModelInfoListRecyclerViewModel
import lt.telnolor.tasker.core.utils.WhereClause as Selection

internal class EquipmentModelRepositoryImpl(
    val dao: EquipmentModelDao
) : ObservableDaoWrapper<EquipmentModelEntity>(dao),
    EquipmentModelRepository {

    override fun searchPaged(
        infoSetup: InfoSetup,
        loadParams: LoadParams,
        search: String
    ) = Observable.create<Page<EquipmentModelInfoListRecyclerViewModel>> {
        it.onNext(
            dao.searchPageable(
                ProviderUtils.getContentUri(EquipmentModelEntity::class.java),
                loadParams,
                Selection.and(
                    Selection.or(Selection.like("equipment_models.title", search)),
                    Selection.equalTo("equipment_models.deleted", 0)
                ),
                "equipment_models.title",
                PageListProcessor<EquipmentModelInfoListRecyclerViewModel>(
                    loadParams
                ) { parser -> ListViewModelFactory.mapEquipmentModel(parser) }
            )
        )
        it.onComplete()
    }

    override fun getEquipmentModelsByGuid(guid: String?, returnDeleted: Boolean): Observable<Optional<EquipmentModelEntity>> {
        // A null or empty guid returns an empty Optional without querying the DAO, which is what
        // keeps the guid!! below from throwing.
        if (Strings.isNullOrEmpty(guid)) {
            return Observable.just(Optional.empty())
        }
        return Observable.create<Optional<EquipmentModelEntity>> {
            // Optional.ofNullable turns a missing row into an empty Optional rather than a null
            // emission, which RxJava 2 would reject.
            it.onNext(Optional.ofNullable(dao.findByGuid(guid!!, returnDeleted)))
            it.onComplete()
        }
    }
}
