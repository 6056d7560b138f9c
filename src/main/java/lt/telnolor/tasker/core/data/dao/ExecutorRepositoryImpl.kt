package lt.telnolor.tasker.core.data.dao

import j.b.Observable
import k.b.k0
import lt.telnolor.tasker.core.dao.ExecutorDao
import lt.telnolor.tasker.core.data.repository.ExecutorRepository
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.models.ExecutorEntity

/**
 * Single-shot lookup: one emission of the wrapped result, then completion.
 */
class ExecutorRepositoryImpl(private val executorDao: ExecutorDao) : ObservableDaoWrapper<ExecutorEntity>(executorDao), ExecutorRepository {

    /**
     * The pin argument is used as the executor guid in the DAO lookup.
     */
    override fun observeExecutors(pin: String): Observable<k0<ExecutorEntity>> = Observable.create { emitter ->
        emitter.onNext(k0.j(executorDao.findExecutorByGuid(pin)))
        emitter.onComplete()
    }
}
