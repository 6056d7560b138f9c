package lt.telnolor.tasker.core.repository

import io.reactivex.Observable

import k.b.k0

import lt.telnolor.tasker.core.models.ExecutorEntity

/**
 * Executor storage, observed by guid.
 */
interface ExecutorRepository
    : GenericObservableDao<ExecutorEntity> {

    fun observeExecutors(guid: String): Observable<k0<ExecutorEntity>>
}
