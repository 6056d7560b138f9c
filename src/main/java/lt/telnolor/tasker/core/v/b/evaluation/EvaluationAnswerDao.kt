/*
 * Data-access contract for evaluation answers; adds nothing to the generic repository.
 */
package lt.telnolor.tasker.core.v.b.evaluation

import lt.telnolor.tasker.core.dao.BaseRepository as Repository
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer

interface EvaluationAnswerDao : Repository<EvaluationAnswer>
