/*
 * Binds evaluation notes to the shared repository implementation by passing their model class with
 * the logger, content resolver and handler; the empty body means every operation is inherited.
 */
package lt.telnolor.tasker.core.v.b.evaluation.store

import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationNoteDao
import lt.telnolor.tasker.core.evaluations.models.EvaluationNote

class EvaluationNoteStore(
        logger: Logger,
        resolver: ContentResolver,
        handler: Handler)
    : BaseRepository<EvaluationNote>(logger, EvaluationNote::class.java, resolver, handler), EvaluationNoteDao {
}
