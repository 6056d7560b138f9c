package lt.telnolor.tasker.core.v.b.evaluation

import lt.telnolor.tasker.core.data.dao.Repository
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer

/**
 * Repository contract for answers, adding no queries beyond the generic ones.
 */
interface EvaluationAnswerDao : Repository<EvaluationAnswer>
