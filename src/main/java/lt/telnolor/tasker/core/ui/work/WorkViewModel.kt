/*
 * Holds the editable state of one work entry tied to a task as a single Parcelable value, so it
 * can travel in a Bundle or Intent. Every property except taskGuid is a var, so it can be changed
 * in place as well as through copy.
 */
package lt.telnolor.tasker.core.ui.work

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedWork
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.models.WorkHoursType
import lt.telnolor.tasker.core.models.WorkType
import lt.telnolor.tasker.core.config.MaterialFieldValidation

/**
 * Parcelize writes and reads every primary-constructor property. Only taskGuid,
 * descriptionRequired and workFieldValidation lack defaults and must be passed. A new entry starts
 * as HOURS and WORK_HOURS with both prices at zero.
 */
@Parcelize
data class WorkViewModel(
    val taskGuid: String,
    var workGuid: String? = null,
    var selectedWorkType: WorkType = WorkType.HOURS,
    var selectedWorkViewModel: StandardizedWork? = null,
    var userSearchValue: String = "",
    var selectedUserGuid: String? = null,
    var selectedUser: UserViewModel? = null,
    var descriptionRequired: Boolean,
    var workDuration: Int? = null,
    var workUnit: Int? = null,
    var workSuggested: Int? = null,
    var workDescription: String? = null,
    var rate: Int? = null,
    var workPriceValue: Int = 0,
    var workPriceVatValue: Int = 0,
    var workTimeTypes: ArrayList<WorkTimeTypeItem>? = null,
    var selectedWorkTimeType: WorkHoursType = WorkHoursType.WORK_HOURS,
    var workFieldValidation: MaterialFieldValidation,
    var equipmentGuid: String? = null,
    var equipment: Equipment? = null,
    var totalDuration: Int? = null,
    var lastStartTime: Long? = null,
    var taskWorkSum: Int? = null
) : Parcelable
