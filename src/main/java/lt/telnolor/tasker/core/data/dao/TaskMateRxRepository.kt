/*
 * Adapts MateRepository to TaskMateDao as Observables. Most methods defer a single dao query to
 * subscribe time, emit its result once and complete. searchPaged builds a list of WhereClause
 * conditions up front, then joins them with and on subscribe. It pages the AllMatesJoin rows
 * through ItemPageReader, which maps each cursor row to a UserViewModel with TaskMateInfoMapper.
 */
package lt.telnolor.tasker.core.data.dao

import app.task.repository.MateRepository
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice as Page
import lt.telnolor.tasker.core.mappers.cursor.ClientRowMapper as ListViewModelFactory
import lt.telnolor.tasker.core.data.dao.mapper.ItemPageReader as PageListProcessor
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.TaskMateDao
import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.models.TaskMateEntity
import lt.telnolor.tasker.core.models.joins.AllMatesJoin
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipItem as MateChipItem
import lt.telnolor.tasker.core.utils.WhereClause as Selection

class TaskMateRxRepository(private val dao: MateRepository) : ObservableDaoWrapper<TaskMateEntity>(dao), TaskMateDao {
    /**
     * Backed by getMatesByTask, not by the getMates query that getTaskMates uses.
     */
    override fun getMatesByObject(taskGuid: String): Observable<List<TaskMateEntity>> {
        return Observable.create { emitter -> run { emitAllTaskMatesWithDeleted(taskGuid, emitter) } }
    }

    override fun getChipsByTask(taskGuid: String): Observable<HashSet<MateChipItem>> {
        return Observable.create { emitter -> run { emitTaskMateChips(taskGuid, emitter) } }
    }

    // Pages not deleted mates whose name or surname matches the search, narrowed by the screen's own filter if any.
    override fun searchPaged(infoSetup: InfoSetup, loadParams: LoadParams, search: String): Observable<Page<UserViewModel>> {
        // May be null; when present it is added as one more condition alongside the search ones.
        val objectFilter = infoSetup.filterValue
        // With search "jon" and no filter the list holds or(like userName, like userSurname) and
        // equalTo mateDeleted 0, later joined as and(both).
        val selectionAndList = ArrayList<Selection>().apply {
            this.add(
                Selection.or(
                    Selection.like("userName", search),
                    Selection.like("userSurname", search)
                )
            )
            this.add(Selection.equalTo("mateDeleted", 0))
            if (objectFilter != null) {
                this.add(objectFilter)
            }
        }

        // The list is built once per call and is shared by every subscription to the returned
        // Observable.
        return Observable.create { emitter -> run { emitSearchPage(loadParams, selectionAndList, emitter) } }
    }

    override fun getTaskMates(taskGuid: String): Observable<List<TaskMateEntity>> {
        return Observable.create(ObservableOnSubscribe { emitter -> run { emitAllTaskMates(taskGuid, emitter) } })
    }

    /**
     * Uses dao.getMateGuids; getMateNames below uses getMateGuidsByTask instead, and both emit
     * sets of strings.
     */
    override fun getMateGuids(taskGuid: String): Observable<HashSet<String>> {
        return Observable.create { emitter -> run { emitAllTaskMateGuids(taskGuid, emitter) } }
    }

    /**
     * Emits the result of dao.getMateGuidsByTask, a HashSet of strings.
     */
    override fun getMateNames(taskGuid: String): Observable<HashSet<String>> {
        return Observable.create { emitter -> run { emitAllTaskMateGuidsWithDeleted(taskGuid, emitter) } }
    }

    private fun emitAllTaskMateGuids(taskGuid: String, emitter: ObservableEmitter<HashSet<String>>) {
        emitter.onNext(dao.getMateGuids(taskGuid))
        emitter.onComplete()
    }

    private fun emitAllTaskMates(taskGuid: String, emitter: ObservableEmitter<List<TaskMateEntity>>) {
        emitter.onNext(dao.getMates(taskGuid))
        emitter.onComplete()
    }

    private fun emitAllTaskMateGuidsWithDeleted(taskGuid: String, emitter: ObservableEmitter<HashSet<String>>) {
        emitter.onNext(dao.getMateGuidsByTask(taskGuid))
        emitter.onComplete()
    }

    private fun emitAllTaskMatesWithDeleted(taskGuid: String, emitter: ObservableEmitter<List<TaskMateEntity>>) {
        emitter.onNext(dao.getMatesByTask(taskGuid))
        emitter.onComplete()
    }

    private fun emitTaskMateChips(taskGuid: String, emitter: ObservableEmitter<HashSet<MateChipItem>>) {
        emitter.onNext(dao.getMateUsers(taskGuid))
        emitter.onComplete()
    }

    private fun emitSearchPage(loadParams: LoadParams, selectionAndList: ArrayList<Selection>, emitter: ObservableEmitter<Page<UserViewModel>>) {
        // The spread turns the collected conditions into varargs for a single and clause.
        val selection = Selection.and(*selectionAndList.toTypedArray())
        // Rows come from the AllMatesJoin uri, sorted by userName ascending; loadParams both
        // selects the page and sizes the PageListProcessor that builds the page.
        emitter.onNext(dao.searchPageable(AllMatesJoin.getUri(), loadParams, selection, "userName ASC", PageListProcessor(loadParams, TaskMateInfoMapper)))
        emitter.onComplete()
    }

    /**
     * A named object with an invoke so the cursor-to-UserViewModel mapping can be passed where a
     * function value is expected, delegating each row to ListViewModelFactory.mapMate.
     */
    private object TaskMateInfoMapper : Function1<CursorColumnReader, UserViewModel> {
        override fun invoke(parser: CursorColumnReader): UserViewModel = ListViewModelFactory.mapMate(parser)
    }
}
