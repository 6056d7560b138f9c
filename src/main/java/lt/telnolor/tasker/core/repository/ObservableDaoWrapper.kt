/*
 * Adapts a blocking BaseRepository to GenericObservableDao by wrapping each repository call in
 * Observable.create. As a result, the call runs only on subscription, and on the subscribing
 * thread unless a scheduler is applied. Each Observable emits one value and then completes. An
 * exception thrown inside the create block reaches the subscriber through onError. The class is
 * open so subclasses can add entity-specific queries on top.
 */
package lt.telnolor.tasker.core.repository

import com.google.common.base.Strings
import io.reactivex.Observable
import java.util.NoSuchElementException
import lt.telnolor.tasker.core.dao.BaseRepository
import lt.telnolor.tasker.core.utils.Preconditions
import lt.telnolor.tasker.core.utils.WhereClause

/**
 * Every method reads or writes through this one repository, which is held for the wrapper's
 * lifetime.
 */
open class ObservableDaoWrapper<T : Any>(private val dao: BaseRepository<T>) : GenericObservableDao<T> {

    override fun existsDeleted(guid: String): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            emitter.onNext(dao.existsByName(guid))
            emitter.onComplete()
        }
    }

    /**
     * returnDeleted is forwarded unchanged to the repository's getAll.
     */
    override fun getAllItems(returnDeleted: Boolean): Observable<List<T>> {
        return Observable.create<List<T>> { emitter ->
            emitter.onNext(dao.getAll(returnDeleted))
            emitter.onComplete()
        }
    }

    /**
     * These checks run eagerly at call time, not on subscription. An empty list throws
     * IllegalArgumentException before any Observable is returned, so callers must guard against it
     * themselves.
     */
    override fun getByGuids(guids: List<String>): Observable<List<T>> {
        Preconditions.checkNotNull(guids)
        if (guids.size == 0) throw IllegalArgumentException()

        return Observable.create<List<T>> { emitter ->
            emitter.onNext(dao.findAllByGuids(guids))
            emitter.onComplete()
        }
    }

    /**
     * updateList delegates to insertAll and emits whatever list that call returns.
     */
    override fun updateList(items: List<T>): Observable<List<T>> {
        return Observable.create<List<T>> { emitter ->
            emitter.onNext(dao.insertAll(items))
            emitter.onComplete()
        }
    }

    override fun getBySelection(selection: WhereClause): Observable<List<T>> {
        return Observable.create<List<T>> { emitter ->
            emitter.onNext(dao.findAllMatching(selection))
            emitter.onComplete()
        }
    }

    override fun existsNotDeleted(guid: String): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            emitter.onNext(dao.existsByGuid(guid))
            emitter.onComplete()
        }
    }

    /**
     * The Boolean emitted is the repository's own result for the guid-based removal.
     */
    override fun delete(guid: String): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            emitter.onNext(dao.deleteForeverByGuid(guid))
            emitter.onComplete()
        }
    }

    override fun deleteForever(item: T): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            emitter.onNext(dao.deleteForever(item))
            emitter.onComplete()
        }
    }

    /**
     * bulkInsert goes through upsertAll, so the emitted list is what the repository returns, not
     * necessarily the input list.
     */
    override fun bulkInsert(items: List<T>): Observable<List<T>> {
        return Observable.create<List<T>> { emitter ->
            emitter.onNext(dao.upsertAll(items))
            emitter.onComplete()
        }
    }

    /**
     * A null or empty guid throws IllegalArgumentException at call time, before subscription.
     */
    override fun getByGuid(guid: String): Observable<T> {
        if (Strings.isNullOrEmpty(guid)) {
            throw IllegalArgumentException("guid is empty")
        }
        return Observable.create<T> { emitter ->
            val element = dao.getByGuid(guid)

            // Throwing inside create turns a missing row into onError with NoSuchElementException.
            // The message includes the repository class name and the guid for tracing.
            if (element == null) {
                throw NoSuchElementException("no element in dao ${dao.javaClass.simpleName} using " +
                        "guid: $guid")
            } else {
                emitter.onNext(element)
            }
            // This line is reached only after a non-null element has been emitted.
            emitter.onComplete()
        }
    }

    /**
     * The emitted value is the instance returned by dao.insert, which may differ from the item
     * passed in.
     */
    override fun insert(item: T): Observable<T> {
        return Observable.create<T> { emitter ->
            emitter.onNext(dao.insert(item))
            emitter.onComplete()
        }
    }

    /**
     * The repository update runs first, and then the passed-in item itself is emitted rather than
     * a copy read back from storage.
     */
    override fun update(item: T): Observable<T> {
        return Observable.create<T> { emitter ->
            dao.update(item)
            emitter.onNext(item)
            emitter.onComplete()
        }
    }
}
