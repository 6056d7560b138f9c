/*
 * Declares loading of an evaluation form's questions as one list, without extending
 * GenericObservableDao.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable

import lt.telnolor.tasker.core.evaluations.models.EvaluationQuestion

interface EvaluationQuestionRepository {

    fun getQuestions(formGuid: String): Observable<List<EvaluationQuestion>>
}
