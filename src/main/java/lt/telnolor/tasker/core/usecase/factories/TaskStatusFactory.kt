/*
 * Builds a new, non-deleted status record that captures a task's current status, update time and
 * stop message, linked back to the task and given a fresh random guid.
 */
package lt.telnolor.tasker.core.usecase.factories

import java8.util.Optional
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.models.TaskStatusEntity
import lt.telnolor.tasker.core.models.core.CoordinatesEntity
import lt.telnolor.tasker.core.utils.AppUtils

object TaskStatusFactory {

    fun createTaskStatus(task: TaskEntity, coordinatesOptional: Optional<CoordinatesEntity>): TaskStatusEntity {
        val entity = TaskStatusEntity()
        entity.deleted = false
        entity.setStatus(task.status)
        entity.setTaskGuid(task.index())
        entity.setGuid(AppUtils.randomUuid())
        entity.setTaskUpdated(task.updated)
        // Coordinates are optional: when absent, latitude and longitude stay unset, and when
        // present they are stored as text via toString.
        if (coordinatesOptional.isPresent()) {
            val coordinates = coordinatesOptional.get()
            entity.latitude = coordinates.latitude.toString()
            entity.longitude = coordinates.longitude.toString()
        }

        entity.setDataCreated()
        entity.stopStatusMessage = task.stopStatusMessage
        return entity
    }
}
