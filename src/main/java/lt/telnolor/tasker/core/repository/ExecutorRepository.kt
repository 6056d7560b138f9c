/*
 * Declares executor storage plus an observation by guid that emits Optional values, which may be
 * empty.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable

import java8.util.Optional

import lt.telnolor.tasker.core.models.ExecutorEntity

interface ExecutorRepository
    : GenericObservableDao<ExecutorEntity> {

    fun observeExecutors(guid: String): Observable<Optional<ExecutorEntity>>
}
