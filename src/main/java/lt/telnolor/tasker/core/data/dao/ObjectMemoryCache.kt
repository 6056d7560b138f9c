/*
 * Stores history lists per object GUID and treats entries older than ten minutes as stale.
 * getIfFresh hides stale entries but does not remove them; only scheduleCleanup removes them.
 */
package lt.telnolor.tasker.core.data.dao

import android.annotation.SuppressLint
import io.reactivex.Observable
import org.threeten.bp.OffsetDateTime

class ObjectMemoryCache {

    private val memories = HashMap<String, ObjectMemory>()

    val cache: HashMap<String, ObjectMemory>
        get() = memories

    @SuppressLint("CheckResult")
    fun scheduleCleanup() {
        // With no scheduler, the sweep runs synchronously inside subscribe on the caller's thread.
        // The empty error handler swallows any failure.
        Observable.create<Unit> {
            // entries saved before this threshold are stale
            val ttlWindow = OffsetDateTime.now().minusMinutes(10L)
            cache.entries
                .removeAll { entry -> ttlWindow.isAfter(entry.value.savedTime) }
            it.onComplete()
        }.subscribe({}, {})
    }


    fun getIfFresh(objectGuid: String): ObjectMemory? {
        val memory = memories[objectGuid] ?: return null
        val ttlWindow = OffsetDateTime.now().minusMinutes(10L)
        return memory.takeIf { it.savedTime.isAfter(ttlWindow) }
    }

    fun put(objectGuid: String, memory: ObjectMemory) {
        memories[objectGuid] = memory
    }
}
