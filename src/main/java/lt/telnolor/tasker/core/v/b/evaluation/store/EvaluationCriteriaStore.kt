/*
 * Binds evaluation criteria to the shared repository implementation by passing their model class
 * with the logger, content resolver and handler; the empty body means every operation is
 * inherited.
 */
package lt.telnolor.tasker.core.v.b.evaluation.store

import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationCriteriaDao
import lt.telnolor.tasker.core.evaluations.models.EvaluationCriteria

class EvaluationCriteriaStore(
        logger: Logger,
        resolver: ContentResolver,
        handler: Handler)
    : BaseRepository<EvaluationCriteria>(logger, EvaluationCriteria::class.java, resolver, handler), EvaluationCriteriaDao {
}
