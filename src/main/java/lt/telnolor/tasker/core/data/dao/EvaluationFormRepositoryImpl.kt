/*
 * Maps stored evaluation forms of a task type to view models and counts them. Each method queries
 * the DAO inside Observable.create, so the query runs only when the Observable is subscribed,
 * emits one value and completes.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable

import lt.telnolor.tasker.core.v.b.evaluation.EvaluationFormDao
import lt.telnolor.tasker.core.repository.EvaluationFormRepository
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.evaluations.models.EvaluationForm
import lt.telnolor.tasker.core.ui.evaluations.add.FormViewModel

class EvaluationFormRepositoryImpl(private val dao: EvaluationFormDao) :
    ObservableDaoWrapper<EvaluationForm>(dao), EvaluationFormRepository {

    override fun getFormsByTaskType(taskTypeGuid: String): Observable<MutableList<FormViewModel>> {
        // flatMapIterable splits the DAO list into single forms. Each form becomes a FormViewModel
        // built from its guid, its title and false, and toList gathers them again. An empty result
        // still emits one empty list.
        return Observable.create<List<EvaluationForm>> {
            it.onNext(dao.findFormsByTaskType(taskTypeGuid))
            it.onComplete()
        }.flatMapIterable { it }
            .map { i ->
                FormViewModel(
                    i.getGuid(),
                    i.getTitle(),
                    false
                )
            }.toList().toObservable()
    }

    override fun getFormCountByTaskType(taskTypeGuid: String): Observable<Long> {
        return Observable.create<Long> {
            it.onNext(dao.countByTaskType(taskTypeGuid))
            it.onComplete()
        }
    }
}
