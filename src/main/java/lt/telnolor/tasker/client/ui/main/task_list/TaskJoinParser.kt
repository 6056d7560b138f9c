/*
 * Converts one row of a joined task and task-status cursor into a list item model, reading each
 * column by the name the join's companion supplies. Missing text becomes an empty string and
 * missing flags become false. A null or unparsable color becomes 0.
 */
package lt.telnolor.tasker.client.ui.main.task_list

import android.graphics.Color
import n.a.signature.SignatureType
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskRecyclerViewModel
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.models.joins.TaskTaskStatusJoin

object TaskJoinParser {

    /**
     * Null, or a string Color.parseColor rejects, both yield 0, which as an ARGB int is fully
     * transparent black, so a bad stored color never aborts row parsing.
     */
    private fun parseColor(color: String?): Int {
        return try {
            color?.let { Color.parseColor(it) } ?: 0
        } catch (e: IllegalArgumentException) {
            0
        }
    }


    /**
     * Maps one joined cursor row to a list item. Text columns default to an empty string and flags
     * to false, but guid, code, start code, sync and past-due flags stay nullable.
     */
    fun parse2(parser: CursorColumnReader): TaskRecyclerViewModel {
        // Holds the join's column-name getters used for every read below.
        val columns = TaskTaskStatusJoin.Companion

        // Status and signature type pass the raw nullable integer to their own parse functions.
        // Duration is converted with toInt and stays null when the column is null. isSynced keeps
        // a nullable Boolean, so an unknown sync state stays distinct from false.
        return TaskRecyclerViewModel(
            guid = parser.readString(columns.getTaskGuid()),
            status = TaskStatus.parse(parser.readInteger(columns.getTaskStatus())),
            code = parser.readString(columns.getTaskCode()),
            taskTitle = parser.readString(columns.getTaskTitle()) ?: "",
            plannedStartTime = parser.readDateTime(columns.getTaskPlannedStartTime()),
            plannedEndTime = parser.readDateTime(columns.getTaskPlannedEndTime()),
            address = parser.readString(columns.getObjectAddress()) ?: "",
            city = parser.readString(columns.getObjectCity()) ?: "",
            postalCode = parser.readString(columns.getObjectApartment()) ?: "",
            taskDuration = parser.readInteger(columns.getTaskDuration())?.toInt(),
            userGuid = parser.readString(columns.getTaskUserGuid()) ?: "",
            objectTitle = parser.readString(columns.getObjectTitle()) ?: "",
            objectGuid = parser.readString(columns.getObjectGuid()) ?: "",
            clientTitle = parser.readString(columns.getClientTitle()) ?: "",
            clientGuid = parser.readString(columns.getClientGuid()) ?: "",
            taskTypeGuid = parser.readString(columns.getTaskTypeGuid()) ?: "",
            isFiles = parser.readBoolean(columns.getTaskFilesExists()) ?: false,
            isTravelling = parser.readBoolean(columns.getTaskIsTravelling()) ?: false,
            isSynced = parser.readBoolean(columns.getTaskIsSynced()),
            taskTypeColor = parseColor(parser.readString(columns.getTaskTypeColor())),
            isUrgent = parser.readBoolean(columns.getIsUrgent()) ?: false,
            customField1 = parser.readString(columns.getObjectStartCode()),
            customField2 = parser.readString(columns.getObjectSerialNumber()) ?: "",
            signatureType = SignatureType.parseType(parser.readInteger(columns.getSignatureType())),
            hasSignature = parser.readBoolean(columns.getTaskIsPastDue()) ?: false,
            comment = parser.readString(columns.getTaskStopReason()) ?: ""

        )

    }
}
