/*
 * Builds a new, non-deleted record of one user's time on a task, with a fresh random guid.
 */
package lt.telnolor.tasker.core.usecase.factories

import lt.telnolor.tasker.core.models.core.UserTaskTimeEntity
import lt.telnolor.tasker.core.utils.AppUtils
import org.threeten.bp.OffsetDateTime

object UserTaskTimeFactory {

    fun createUserTaskTime(realDuration: Long,
                           startedDate: OffsetDateTime,
                           finishedDate: OffsetDateTime,
                           userGuid: String,
                           taskGuid: String) : UserTaskTimeEntity {
        val entity = UserTaskTimeEntity()
        entity.setTaskGuid(taskGuid)
        entity.setUserGuid(userGuid)
        // realDuration is stored as passed and is not checked against timeFrom/timeTo, so the two
        // can differ.
        entity.realDuration = realDuration
        entity.timeFrom = startedDate
        entity.timeTo = finishedDate
        entity.setGuid(AppUtils.randomUuid())
        // Created and updated both take the finish time rather than the current clock.
        entity.created = finishedDate
        entity.updated = finishedDate
        entity.setDataCreated()
        entity.deleted = false


        return entity
    }



}
