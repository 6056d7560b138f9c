/*
 * Binds evaluation answers to the shared repository implementation by passing their model class
 * with the logger, content resolver and handler; the empty body means every operation is
 * inherited.
 */
package lt.telnolor.tasker.core.v.b.evaluation.store

import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationAnswerDao
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer

class EvaluationAnswerStore(
        logger: Logger,
        resolver: ContentResolver,
        handler: Handler)
    : BaseRepository<EvaluationAnswer>(logger, EvaluationAnswer::class.java, resolver, handler), EvaluationAnswerDao {
}
