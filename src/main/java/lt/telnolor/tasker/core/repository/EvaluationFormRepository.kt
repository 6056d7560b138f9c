/*
 * Declares evaluation form queries by task type. One emits the matching forms as a single mutable
 * list of FormViewModel, and the other emits their count as a Long.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable

import lt.telnolor.tasker.core.evaluations.models.EvaluationForm
import lt.telnolor.tasker.core.ui.evaluations.add.FormViewModel

interface EvaluationFormRepository :
    GenericObservableDao<EvaluationForm> {

    fun getFormsByTaskType(taskTypeGuid: String): Observable<MutableList<FormViewModel>>

    fun getFormCountByTaskType(taskTypeGuid: String): Observable<Long>
}
