/*
 * Wraps the executor DAO so that one executor lookup is delivered as an Observable.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import java8.util.Optional
import lt.telnolor.tasker.core.dao.ExecutorDao
import lt.telnolor.tasker.core.repository.ExecutorRepository
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.models.ExecutorEntity

class ExecutorRepositoryImpl(private val executorDao: ExecutorDao) : ObservableDaoWrapper<ExecutorEntity>(executorDao), ExecutorRepository {

    /**
     * The lookup runs by guid with the pin each time the Observable is subscribed. A missing
     * executor is emitted as an empty Optional, because RxJava cannot emit null, and then the
     * stream completes.
     */
    override fun observeExecutors(pin: String): Observable<Optional<ExecutorEntity>> = Observable.create { emitter ->
        emitter.onNext(Optional.ofNullable(executorDao.findExecutorByGuid(pin)))
        emitter.onComplete()
    }
}
