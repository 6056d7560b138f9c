/*
 * Marks a Job that turns an index and an input into upsert operations.
 */
package lt.telnolor.tasker.core.sync2.dbops

import lt.telnolor.sync_abs.core.job.Job

interface UpsertBatchJob: Job {
    fun buildUpserts(i: Int, o: Any?): List<UpsertOperation>
}
