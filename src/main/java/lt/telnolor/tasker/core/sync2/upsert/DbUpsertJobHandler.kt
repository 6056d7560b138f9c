package lt.telnolor.tasker.core.sync2.upsert

import lt.telnolor.sync_abs.job.IJob
import lt.telnolor.sync_abs.core.job.Processor
import lt.telnolor.tasker.core.dao.DaoProvider
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.sync2.dbops.UpsertBatchJob

class DbUpsertJobHandler(val daoProvider: DaoProvider): Processor<Any?, Any?> {
    override fun handlerClass(): Class<DbUpsertJobHandler> = DbUpsertJobHandler::class.java

    override fun valueClass(): Class<Any> = Any::class.java

    override fun process(i: Int, job: IJob, o: Any?) = applyUpserts(i, job, o)

    /**
     * The cast is unchecked, so only call this after isInputValid passes. Otherwise another job
     * type throws ClassCastException. Each operation goes to the DAO for its own entityClass, in
     * list order.
     */
    fun applyUpserts(i: Int, job: IJob, o: Any?) {
        (job as UpsertBatchJob).buildUpserts(i, o).forEach {
            daoProvider.getDao(it.entityClass).upsert(it.data as BaseDbEntity, it.selection)
        }
    }

    /**
     * Rejects null input as well as jobs that are not UpsertBatchJob.
     */
    override fun isInputValid(job: IJob, o: Any?): Boolean = job is UpsertBatchJob && o != null
}
