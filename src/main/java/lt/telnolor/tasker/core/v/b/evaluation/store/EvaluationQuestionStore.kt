/*
 * Binds evaluation questions to the shared repository implementation by passing their model class
 * with the logger, content resolver and handler; the empty body means every operation is
 * inherited.
 */
package lt.telnolor.tasker.core.v.b.evaluation.store

import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationQuestionDao
import lt.telnolor.tasker.core.evaluations.models.EvaluationQuestion

class EvaluationQuestionStore(
        logger: Logger,
        resolver: ContentResolver,
        handler: Handler)
    : BaseRepository<EvaluationQuestion>(logger, EvaluationQuestion::class.java, resolver, handler), EvaluationQuestionDao {
}
