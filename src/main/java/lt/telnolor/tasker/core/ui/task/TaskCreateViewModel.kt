/*
 * Holds the editable state of a task being created: the chosen type, client and object ids, text
 * fields, planned times, mates, status, custom fields and two Long counters starting at zero.
 * Being Parcelable, the whole state can be written to a Parcel and restored.
 */
package lt.telnolor.tasker.core.ui.task

import android.os.Parcelable

import java.util.HashMap
import java.util.HashSet

import kotlinx.android.parcel.Parcelize

import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipItem

import org.threeten.bp.LocalDateTime

/**
 * The generated equals and hashCode use all sixteen constructor properties, including the mutable
 * mates and customFields. The toString below also omits taskLength.
 */
@Parcelize
data class TaskCreateViewModel(
    var taskTypeGuid: String? = null,
    var clientGuid: String? = null,
    var objectGuid: String? = null,
    var title: String = "",
    var code: String = "",
    var description: String = "",
    var plannedStartTime: LocalDateTime? = null,
    var plannedEndTime: LocalDateTime? = null,
    var mates: HashSet<TaskChipItem> = HashSet(),
    var userGuid: String? = null,
    var createdByUserGuid: String? = null,
    var taskStatus: TaskStatus? = null,
    var guid: String? = null,
    var customFields: HashMap<String, String> = HashMap(),
    var timestamp: Long = 0L,
    var taskLength: Long = 0L,
) : Parcelable {

    // customFields and timestamp are left out of the text form
    override fun toString(): String =
        "TaskCreateViewModel(taskTypeGuid=$taskTypeGuid, clientGuid=$clientGuid, objectGuid=$objectGuid, " +
            "title='$title', code='$code', description='$description', plannedStartTime=$plannedStartTime, " +
            "plannedEndTime=$plannedEndTime, mates=$mates, userGuid=$userGuid, " +
            "createdByUserGuid=$createdByUserGuid, taskStatus=$taskStatus, guid=$guid)"
}
