/*
 * Declares evaluation queries keyed mostly by task guid, often together with a form guid. They
 * cover raw entity lists, view items, answer counts, a fill status per form, and the validation of
 * a task section into a TabFilledResult.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import io.reactivex.ObservableSource

import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity
import lt.telnolor.tasker.core.models.EvaluationAnswerCount
import lt.telnolor.tasker.core.ui.evaluations.form.model.EvaluationFormFillModel
import lt.telnolor.tasker.core.ui.j.a.service.EvaluationsFormsViewModel as EvaluationFormModel
import lt.telnolor.tasker.core.usecase.validation.TabFilledResult

interface EvaluationRepository :
    GenericObservableDao<EvaluationEntity> {

    /**
     * Returns ObservableSource rather than Observable, so callers can hand it straight to
     * operators such as flatMap. They cannot chain Observable operators on it without wrapping it
     * first.
     */
    fun findEvaluations(
        taskGuid: String,
        formGuid: String
    ): ObservableSource<List<EvaluationEntity>>

    fun getEvaluationViewItems(
        taskGuid: String
    ): Observable<List<EvaluationFormModel>>

    fun getEvaluationsByFilter(
        model: EvaluationFormFillModel
    ): Observable<List<EvaluationEntity>>

    /**
     * guids is a single String, not a list, so any set of guids must be carried in that one value.
     */
    fun findEvaluationsByGuids(
        taskGuid: String,
        guids: String
    ): Observable<List<EvaluationEntity>>

    fun getEvaluationSummaries(taskGuid: String): Observable<List<EvaluationAnswerCount>>

    fun getEvaluationsByExecutor(executorGuid: String): Observable<List<EvaluationEntity>>

    fun getEvaluationsByTaskAndForm(
        taskGuid: String,
        formGuid: String
    ): Observable<List<EvaluationEntity>>

    fun validateEvaluation(
        taskGuid: String,
        sectionKey: SectionKey
    ): Observable<TabFilledResult>

    fun getEvaluationStatus(
        taskGuid: String,
        formGuid: String
    ): Observable<EvaluationFormFillModel>
}
