/*
 * Serves an object's history from a ten-minute in-memory cache, keyed by object GUID. Both methods
 * look the GUID up with getIfFresh first. On a miss they sweep stale entries and subscribe to the
 * history source. Each list the source emits is stored with the current time before it passes
 * downstream. searchPaged also maps entities to display items and wraps them all in one slice.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import lt.telnolor.tasker.core.repository.ObjectHistoryDao
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice
import lt.telnolor.tasker.core.objecthistory.ObjectHistoryEntity
import lt.telnolor.tasker.core.sync2.history.ObjectHistorySource
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryItem
import org.threeten.bp.OffsetDateTime

class ObjectHistoryRepository(
    private val historySource: ObjectHistorySource
) : ObjectHistoryDao {

    /**
     * Each repository instance has its own cache, so separate instances never see each other's
     * entries.
     */
    private val memoryCache = ObjectMemoryCache()

    override fun searchPaged(
        infoSetup: InfoSetup,
        loadParams: LoadParams,
        search: String
    ): Observable<PageSlice<ObjectHistoryItem>> {

        // The GUID is the first filter argument, and a null filterValue throws. The search text
        // and load params are not used.
        val objectGuid = infoSetup.filterValue!!.args[0].toString()

        val memory = memoryCache.getIfFresh(objectGuid)
        if(memory == null) {
            memoryCache.scheduleCleanup()
            return historySource.observeObjectHistory(objectGuid)
                .doOnNext { memoryCache.put(objectGuid, ObjectMemory(OffsetDateTime.now(), it)) }
                .map {
                    // Every entity goes into one slice built with the fixed arguments 0, 0 and
                    // false. The ended value fills two fields of each item.
                    PageSlice(it.map { item ->
                        ObjectHistoryItem(item.title, item.ended, item.user, item.summaryUrl, item.ended)
                    }, 0, 0, false)
                }
        } else {
            // A fresh hit skips both the source and the sweep, and emits the cached list mapped
            // the same way.
            return Observable.just(
                PageSlice(memory.items.map {
                    ObjectHistoryItem(it.title, it.ended, it.user, it.summaryUrl, it.ended)
                }, 0, 0, false)
            )
        }

    }

    override fun getHistory(objectGuid: String): Observable<List<ObjectHistoryEntity>> {
        val memory = memoryCache.getIfFresh(objectGuid)
        if(memory == null) {
          memoryCache.scheduleCleanup()
            // Every emission overwrites the cached entry, so its timestamp follows the latest
            // list.
            return historySource.observeObjectHistory(objectGuid)
            .doOnNext { memoryCache.put(objectGuid, ObjectMemory(OffsetDateTime.now(), it)) }
        } else {
            return Observable.just(memory.items)
        }
    }
}
