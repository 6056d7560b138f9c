package lt.telnolor.tasker.client.ui.main.task_list

import android.graphics.Color
import n.a.signature.SignatureType
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskRecyclerViewModel
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.models.joins.TaskTaskStatusJoin

object TaskJoinParser {

    /**
     * Null or unparseable color strings yield 0 instead of throwing, so one bad row cannot break
     * the list.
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
     * to false, but guid, code, user guid, start code, sync and past-due flags stay nullable.
     */
    fun parse2(parser: CursorColumnReader): TaskRecyclerViewModel {
        val columns = TaskTaskStatusJoin.Companion

        return TaskRecyclerViewModel(
            guid = parser.getString(columns.TASK_GUID),
            status = TaskStatus.parse(parser.getInteger(columns.TASK_STATUS)),
            code = parser.getString(columns.TASK_CODE),
            title = parser.getString(columns.TASK_TITLE) ?: "",
            plannedStartTime = parser.readDateTime(columns.TASK_PLANNED_START_TIME),
            plannedEndTime = parser.readDateTime(columns.TASK_PLANNED_END_TIME),
            objectAddress = parser.getString(columns.OBJECT_ADDRESS) ?: "",
            objectCity = parser.getString(columns.OBJECT_CITY) ?: "",
            objectApartment = parser.getString(columns.OBJECT_APARTMENT) ?: "",
            duration = parser.getInteger(columns.TASK_DURATION)?.toInt(),
            taskUserGuid = parser.getString(columns.TASK_USER_GUID),
            objectTitle = parser.getString(columns.OBJECT_TITLE) ?: "",
            objectGuid = parser.getString(columns.OBJECT_GUID) ?: "",
            clientTitle = parser.getString(columns.CLIENT_TITLE) ?: "",
            clientGuid = parser.getString(columns.CLIENT_GUID) ?: "",
            taskTypeGuid = parser.getString(columns.TASK_TYPE_GUID) ?: "",
            hasFiles = parser.getBoolean(columns.TASK_FILES_EXISTS) ?: false,
            isTravelling = parser.getBoolean(columns.TASK_IS_TRAVELLING) ?: false,
            isSynced = parser.getBoolean(columns.TASK_IS_SYNCED),
            color = parseColor(parser.getString(columns.TASK_TYPE_COLOR)),
            isUrgent = parser.getBoolean(columns.IS_URGENT) ?: false,
            objectStartCode = parser.getString(columns.OBJECT_START_CODE),
            objectSerialNumber = parser.getString(columns.OBJECT_SERIAL_NUMBER) ?: "",
            signatureType = SignatureType.parseType(parser.getInteger(columns.SIGNATURE_TYPE)),
            isPastDue = parser.getBoolean(columns.TASK_IS_PAST_DUE),
            stopReason = parser.getString(columns.TASK_STOP_REASON) ?: ""

        )

    }
}
