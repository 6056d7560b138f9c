/*
 * Extends the generic repository for evaluation entities with separate save calls for answers and
 * entities, and with lookups keyed by form, question, task type or entity GUID. Several finders
 * chain together: the questions returned for a form can be passed straight into the entity lookup
 * for that form.
 */
package lt.telnolor.tasker.core.v.b.evaluation

import lt.telnolor.tasker.core.dao.BaseRepository as Repository
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity
import lt.telnolor.tasker.core.evaluations.models.EvaluationQuestion
import lt.telnolor.tasker.core.models.EvaluationAnswerCount
import lt.telnolor.tasker.core.ui.evaluations.form.model.EvaluationsRAWModel as EvaluationsRawModel
import lt.telnolor.tasker.core.ui.model.RemarkImageViewModel

interface EvaluationEntityDao : Repository<EvaluationEntity> {
    fun saveAnswer(answer: EvaluationAnswer)

    /**
     * Returns a mutable ArrayList, unlike the List-returning finders, so callers can add to or
     * reorder the result.
     */
    fun findAnswersByEntity(entityGuid: String): ArrayList<EvaluationAnswerCount>

    fun saveEntity(e: EvaluationEntity)

    fun deleteByGuid2(guid: String)

    /**
     * Takes question objects rather than GUIDs, so it can be given the result of findQuestions for
     * the same formGuid.
     */
    fun findEntitiesForQuestions(formGuid: String,
                                 questions: List<EvaluationQuestion>): List<EvaluationEntity>
    fun findEntitiesByTaskType(taskTypeGuid: String): List<EvaluationEntity>

    fun findCriteriaByEntity(entityGuid: String): ArrayList<EvaluationAnswerCount>

    fun findResults(formGuid: String,
                    questionGuid: String): ArrayList<RemarkImageViewModel>

    fun findQuestions(formGuid: String): List<EvaluationQuestion>
    fun findEntitiesByFormAndGuid(formGuid: String, entityGuid: String): List<EvaluationEntity>

    fun findFormItems(formGuid: String, questionGuid: String): ArrayList<EvaluationsRawModel>
}
