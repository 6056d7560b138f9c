/*
 * Processes UpsertBatchJob jobs by asking each job for its upsert operations. Every operation is
 * then written through the DAO that the DaoProvider returns for its entity class. The job and its
 * non-null input are checked by isInputValid.
 */
package lt.telnolor.tasker.core.sync2.upsert

import lt.telnolor.sync_abs.core.job.Job
import lt.telnolor.sync_abs.core.job.Processor
import lt.telnolor.tasker.core.dao.BaseRepository
import lt.telnolor.tasker.core.dao.DaoProvider
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.sync2.dbops.UpsertBatchJob

class DbUpsertJobHandler(val daoProvider: DaoProvider): Processor<Any?, Any?> {
    override fun getProcessorClass(): Class<DbUpsertJobHandler> = DbUpsertJobHandler::class.java

    override fun getInputClass(): Class<Any> = Any::class.java

    override fun process(i: Int, job: Job, o: Any?) = applyUpserts(i, job, o)

    /**
     * The job must be an UpsertBatchJob, and the DAO must be a BaseRepository. If either cast
     * fails, a ClassCastException is thrown.
     */
    fun applyUpserts(i: Int, job: Job, o: Any?) {
        (job as UpsertBatchJob).buildUpserts(i, o).forEach {
            (daoProvider.getDao(it.entityClass) as BaseRepository<BaseDbEntity>).upsert(it.data as BaseDbEntity, it.selection)
        }
    }

    /**
     * Accepts only UpsertBatchJob instances that come paired with a non-null input.
     */
    override fun isInputValid(job: Job, o: Any?): Boolean = job is UpsertBatchJob && o != null
}
