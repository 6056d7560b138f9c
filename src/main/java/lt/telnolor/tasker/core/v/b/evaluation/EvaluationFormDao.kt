/*
 * Form repository contract that adds two task-type lookups: the matching forms and their count.
 */
package lt.telnolor.tasker.core.v.b.evaluation

import lt.telnolor.tasker.core.dao.BaseRepository as Repository
import lt.telnolor.tasker.core.evaluations.models.EvaluationForm

interface EvaluationFormDao : Repository<EvaluationForm> {
    fun findFormsByTaskType(taskTypeGuid: String): List<EvaluationForm>
    fun countByTaskType(taskTypeGuid: String): Long
}
