/*
 * Converts stored entities into the view models the UI uses, with one stateless function per
 * entity kind. Most nullable text fields become empty strings, while guids and other non-text
 * values pass through as they are. mapTask also converts the planned times to local wall-clock
 * values and merges in the caller's custom fields. mapTaskSummary builds the list-style task model
 * and keeps its times in their stored form.
 */
package lt.telnolor.tasker.core.model

import com.google.common.base.Strings
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.models.ImageEntity
import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.models.TaskTypeEntity
import lt.telnolor.tasker.core.models.core.users.UserEntity
import lt.telnolor.tasker.core.storage.files.StoredFileImpl
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipItem
import lt.telnolor.tasker.core.ui.model.RemarkImageViewModel
import lt.telnolor.tasker.core.ui.task.TaskCreateViewModel

object EntityMapper {

    fun mapClient(entity: ClientEntity): ClientViewModel {
        return ClientViewModel(
            entity.guid,
            entity.title ?: "",
            entity.city ?: "",
            entity.address ?: "",
            entity.companyCode ?: "",
            entity.companyVatCode ?: "",
            entity.phone ?: "",
            entity.email ?: ""
        )
    }

    /**
     * A null or empty filePath gives the view model no stored file; any other path is wrapped in a
     * StoredFileImpl.
     */
    fun mapImage(image: ImageEntity): RemarkImageViewModel {
        return RemarkImageViewModel(
            image.guid,
            image.noteGuid,
            image.path,
            image.checksum,
            image.contentLength,
            if (Strings.isNullOrEmpty(image.filePath)) null else StoredFileImpl(image.filePath)
        )
    }

    fun mapObject(objectEntity: ObjectEntity): ObjectViewModel {
        return ObjectViewModel(
            objectEntity.guid,
            objectEntity.title ?: "",
            objectEntity.city ?: "",
            objectEntity.address ?: "",
            objectEntity.serialNumber ?: "",
            objectEntity.note ?: "",
            objectEntity.clientGuid
        )
    }

    fun mapTask(
        task: TaskEntity,
        mates: HashSet<TaskChipItem>,
        fields: Map<String, String>
    ): TaskCreateViewModel {
        // Moves the stored instant to the offset from DateTimeFormats.currentZonedDateTime() and
        // then drops the offset. For example, 10:00+00:00 with a +03:00 offset gives 13:00. A null
        // planned time stays null.
        val plannedTimeString =
            task.plannedTime?.withOffsetSameInstant(DateTimeFormats.currentZonedDateTime())?.toLocalDateTime()
        val plannedEndString =
            task.plannedEndTime?.withOffsetSameInstant(DateTimeFormats.currentZonedDateTime())?.toLocalDateTime()

        val model = TaskCreateViewModel(
            task.taskTypeGuid,
            task.clientGuid,
            task.objectGuid,
            task.title ?: "",
            task.code ?: "",
            task.description ?: "",
            plannedTimeString,
            plannedEndString,
            mates,
            task.userGuid,
            task.createdByGuid,
            task.status,
            timestamp = 0L
        )
        // The fields are copied after construction, so putAll replaces any entry already under the
        // same key.
        model.customFields.putAll(fields)
        return model
    }


    fun mapTaskType(taskType: TaskTypeEntity): TaskTypeViewModel {
        return TaskTypeViewModel(taskType.guid, taskType.title ?: "")
    }


    /**
     * Unlike mapTask, this keeps planned, actual and start times unconverted. It passes client
     * name, client email, rating, agreement and signature type without empty-string defaults.
     */
    fun mapTaskSummary(
        task: TaskEntity
    ) = TaskViewModel(
        task.guid,
        task.code ?: "",
        task.title ?: "",
        task.clientName,
        task.clientEmail,
        task.rating,
        task.agreement,
        task.signatureType,
        task.description ?: "",
        task.clientNote ?: "",
        task.clientNoteReply ?: "",
        task.plannedTime,
        task.plannedEndTime,
        task.time,
        task.ended,
        task.lastStartTime,
        task.duration
    )

    fun mapUser(user: UserEntity): UserViewModel {
        return UserViewModel(
            user.guid,
            user.name ?: "",
            user.surname ?: "",
            user.role,
            user.email ?: "",
            user.phone ?: ""
        )
    }
}
