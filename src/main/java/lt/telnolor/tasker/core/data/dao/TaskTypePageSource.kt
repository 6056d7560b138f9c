/*
 * Produces one page of non-deleted task types whose title matches the search text, ordered by
 * title. When subscribed, it builds the content URI, a where clause, an ordering and a row reader.
 * It passes them to the DAO's pageable query and emits the resulting slice.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.TaskTypeDao as TaskTypeRepository
import lt.telnolor.tasker.core.dao.TaskTypeDao
import lt.telnolor.tasker.core.mappers.cursor.ClientRowMapper
import lt.telnolor.tasker.core.data.dao.mapper.ItemPageReader
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.model.TaskTypeViewModel
import lt.telnolor.tasker.core.models.TaskTypeEntity
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.utils.WhereClause

class TaskTypePageSource(
    private val taskTypeDao: TaskTypeDao
) : ObservableDaoWrapper<TaskTypeEntity>(taskTypeDao), TaskTypeRepository {

    override fun searchPaged(
        infoSetup: InfoSetup,
        loadParams: LoadParams,
        search: String
    ): Observable<PageSlice<TaskTypeViewModel>> {
        return Observable.create<PageSlice<TaskTypeViewModel>> {

            val uri = ProviderSchema.getContentUri(TaskTypeEntity::class.java)
            // The inner or has one term, so the clause amounts to a LIKE match on title combined
            // with deleted equal to 0.
            val searchWhereClause = WhereClause.and(
                WhereClause.or(
                    WhereClause.like("title", search),
                ),
                WhereClause.equalTo("deleted", 0)
            )
            // The column is qualified with the taskType name.
            val order = "taskType.title"

            // The reader receives the same load params and turns each cursor row into a view model
            // through ClientRowMapper.mapTaskType.
            val mapper = ItemPageReader<TaskTypeViewModel>(
                loadParams,
                { parser -> ClientRowMapper.mapTaskType(parser) }
            )

            // This query runs once for each subscriber, on the subscribing thread.
            val res = taskTypeDao.searchPageable(uri, loadParams, searchWhereClause, order, mapper)

            it.onNext(res)
            it.onComplete()
        }
    }

}
