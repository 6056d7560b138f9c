/*
 * Holds the display data of one task row and is Serializable, so it can be passed as a whole.
 * TaskItem uses matchesFilter for text search and compares two instances with equals to decide
 * whether a row must be redrawn. Together, equals, hashCode and matchesFilter decide what counts
 * as a visible change and what is searchable. Most optional fields default to empty strings, false
 * or 0, so callers must pass only the fields without defaults, among them customField2,
 * signatureType, hasSignature and comment.
 */
package lt.telnolor.tasker.client.ui.main.task_list.filter

import androidx.annotation.ColorInt
import java.io.Serializable
import lt.telnolor.tasker.core.TaskStatus
import org.threeten.bp.OffsetDateTime
/**
 * As a data class it still gets copy and componentN, but the explicit equals, hashCode and
 * toString below replace the generated ones.
 */
data class TaskRecyclerViewModel(
    val guid: String,
    val status: TaskStatus,
    val code: String,
    val taskTitle: String?,
    val plannedStartTime: OffsetDateTime?,
    val plannedEndTime: OffsetDateTime?,
    val address: String?,
    val city: String?,
    val postalCode: String?,
    val taskDuration: Int? = 0,
    val userGuid: String = "",
    val objectTitle: String = "",
    val objectGuid: String = "",
    val clientTitle: String = "",
    val clientGuid: String = "",
    val taskTypeGuid: String = "",
    val isFiles: Boolean = false,
    val isTravelling: Boolean = false,
    val isSynced: Boolean = false,
    @ColorInt val taskTypeColor: Int = 0, // Android color
    val isUrgent: Boolean = false,
    val customField1: String? = "",
    val customField2: String?,
    val customField3: String? = "",
    val signatureType: n.a.signature.SignatureType,
    val hasSignature: Boolean,
    val comment: String?
) : Serializable {


    /**
     * Each field, accent-stripped and lowercased, must contain the constraint (already lowercase
     * and accent-free, see matches in TextFilter). For example, the constraint "pump" matches the
     * title "Pump repair". A null field becomes "", which only an empty constraint accepts. The
     * non-short-circuit or evaluates every field even after a hit. postalCode, the guids and
     * customField1 are never searched.
     */
    fun matchesFilter(constraint: String): Boolean {
        return matches(taskTitle ?: "", constraint) or
                matches(code, constraint) or
                matches(address ?: "", constraint) or
                matches(objectTitle, constraint) or
                matches(clientTitle, constraint) or
                matches(customField2 ?: "", constraint) or
                matches(customField3 ?: "", constraint) or
                matches(city ?: "", constraint)
    }

    // postalCode and taskTypeGuid take no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and every other type; data classes are final, so no
        // subclass can reach this check.
        if (javaClass != other?.javaClass) return false

        // Cannot throw, because the class check above already matched.
        other as TaskRecyclerViewModel

        if (guid != other.guid) return false
        if (status != other.status) return false
        if (code != other.code) return false
        if (taskTitle != other.taskTitle) return false
        if (plannedStartTime != other.plannedStartTime) return false
        if (plannedEndTime != other.plannedEndTime) return false
        if (address != other.address) return false
        if (city != other.city) return false
        if (taskDuration != other.taskDuration) return false
        if (userGuid != other.userGuid) return false
        if (objectTitle != other.objectTitle) return false
        if (objectGuid != other.objectGuid) return false
        if (clientTitle != other.clientTitle) return false
        if (clientGuid != other.clientGuid) return false
        if (isFiles != other.isFiles) return false
        if (isTravelling != other.isTravelling) return false
        if (isSynced != other.isSynced) return false
        if (taskTypeColor != other.taskTypeColor) return false
        if (isUrgent != other.isUrgent) return false
        if (customField1 != other.customField1) return false
        if (customField2 != other.customField2) return false
        if (customField3 != other.customField3) return false
        if (signatureType != other.signatureType) return false
        if (hasSignature != other.hasSignature) return false
        if (comment != other.comment) return false

        return true
    }

    override fun hashCode(): Int {
        // A 31-multiplier fold over the same fields equals compares, so equal objects hash
        // equally, and Int overflow simply wraps. A null nullable field adds 0, e.g. a null
        // taskTitle leaves result at 31 * result.
        var result = guid.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + (taskTitle?.hashCode() ?: 0)
        result = 31 * result + (plannedStartTime?.hashCode() ?: 0)
        result = 31 * result + (plannedEndTime?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        // Adds the duration value itself rather than a hash, e.g. a duration of 45 adds 45.
        result = 31 * result + (taskDuration ?: 0)
        result = 31 * result + userGuid.hashCode()
        result = 31 * result + objectTitle.hashCode()
        result = 31 * result + objectGuid.hashCode()
        result = 31 * result + clientTitle.hashCode()
        result = 31 * result + clientGuid.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = 31 * result + isFiles.hashCode()
        result = 31 * result + isTravelling.hashCode()
        result = 31 * result + isSynced.hashCode()
        result = 31 * result + taskTypeColor
        result = 31 * result + isUrgent.hashCode()
        result = 31 * result + (customField1?.hashCode() ?: 0)
        result = 31 * result + (customField2?.hashCode() ?: 0)
        result = 31 * result + (customField3?.hashCode() ?: 0)
        result = 31 * result + signatureType.hashCode()
        result = 31 * result + hasSignature.hashCode()
        result = 31 * result + (comment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Output ends at isUrgent, so the custom fields, signatureType, hasSignature and comment
        // never appear. The quotes are literal, so a null title prints as 'null'.
        return "TaskRecyclerViewModel(guid='$guid', status=$status, code='$code', taskTitle='$taskTitle', " +
                "plannedStartTime=$plannedStartTime, plannedEndTime=$plannedEndTime, address='$address', " +
                "city='$city', taskDuration=$taskDuration, userGuid='$userGuid', objectTitle='$objectTitle', " +
                "objectGuid='$objectGuid', clientTitle='$clientTitle', clientGuid='$clientGuid', " +
                "isFiles=$isFiles, isTravelling=$isTravelling, isSynced=$isSynced, " +
                "taskTypeColor=$taskTypeColor, isUrgent=$isUrgent)"
    }

}
