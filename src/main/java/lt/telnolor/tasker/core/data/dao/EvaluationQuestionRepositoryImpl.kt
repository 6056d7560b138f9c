/*
 * Loads the questions of one evaluation form, querying the DAO only when the returned Observable
 * is subscribed and emitting the whole result as one list.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable

import lt.telnolor.tasker.core.v.b.evaluation.EvaluationQuestionDao
import lt.telnolor.tasker.core.repository.EvaluationQuestionRepository
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.evaluations.models.EvaluationQuestion
import lt.telnolor.tasker.core.utils.WhereClause as Selection

class EvaluationQuestionRepositoryImpl(private val dao: EvaluationQuestionDao)
    : ObservableDaoWrapper<EvaluationQuestion>(dao), EvaluationQuestionRepository {

    override fun getQuestions(formGuid: String): Observable<List<EvaluationQuestion>> {
        return Observable.create<List<EvaluationQuestion>> {
            // Both conditions must hold: the deleted column equals 0 and evaluationFormGuid equals
            // formGuid. Each column name carries the evaluationQuestion prefix.
            val w: Selection = Selection.and(
                Selection.equalTo("evaluationQuestion.deleted", 0),
                Selection.equalTo("evaluationQuestion.evaluationFormGuid", formGuid)
            )
            it.onNext(dao.findAllMatching(w))
            it.onComplete()
        }
    }
}
