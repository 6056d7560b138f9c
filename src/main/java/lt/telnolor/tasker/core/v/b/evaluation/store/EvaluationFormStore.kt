/*
 * Implements the form repository, and both task-type queries share one selection: forms whose
 * taskTypeGuid matches and whose deleted flag is 0. findFormsByTaskType hands that selection to
 * the inherited findAllMatching. countByTaskType builds a COUNT query for the same entity and runs
 * it through the content resolver, so any change to the selection changes both results.
 */
package lt.telnolor.tasker.core.v.b.evaluation.store

import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import lt.telnolor.tasker.core.data.dao.mapper.LongCursorReader
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationFormDao
import lt.telnolor.tasker.core.evaluations.models.EvaluationForm
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause

class EvaluationFormStore(
        logger: Logger,
        resolver: ContentResolver,
        handler: Handler)
    : BaseRepository<EvaluationForm>(logger, EvaluationForm::class.java, resolver, handler), EvaluationFormDao {
    override fun findFormsByTaskType(taskTypeGuid: String): List<EvaluationForm> {
        return findAllMatching(taskTypeSelection(taskTypeGuid))
    }

    /**
     * A form with the requested task type but deleted = 1 is left out of both the list and the
     * count.
     */
    fun taskTypeSelection(taskTypeGuid: String): WhereClause {
        return WhereClause
                .and(WhereClause.equalTo("taskTypeGuid", taskTypeGuid),
                        WhereClause.equalTo("deleted", 0))
    }

    /**
     * COUNT(guid) skips rows whose guid is null, and the !! throws NullPointerException if the
     * reader yields null.
     */
    override fun countByTaskType(taskTypeGuid: String): Long {
        return UriQueryBuilder.FACTORY.fromEntity(entityClass)
                .columns("COUNT(guid)")
                .where(taskTypeSelection(taskTypeGuid))
                .query(resolver, LongCursorReader())!!
    }
}
