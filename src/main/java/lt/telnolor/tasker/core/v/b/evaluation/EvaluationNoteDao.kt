/*
 * Data-access contract for evaluation notes; adds nothing to the generic repository.
 */
package lt.telnolor.tasker.core.v.b.evaluation

import lt.telnolor.tasker.core.dao.BaseRepository as Repository
import lt.telnolor.tasker.core.evaluations.models.EvaluationNote

interface EvaluationNoteDao : Repository<EvaluationNote>
