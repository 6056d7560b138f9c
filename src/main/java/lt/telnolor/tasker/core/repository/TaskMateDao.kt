/*
 * Task mate entities, also filtered as UserViewModel rows. Mates are read per task or per object,
 * as entities, chips, names or guids.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.TaskMateEntity
import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipItem

interface TaskMateDao : GenericObservableDao<TaskMateEntity>,
    FilteredDao<UserViewModel> {
    fun getTaskMates(taskGuid: String): Observable<List<TaskMateEntity>>
    fun getMatesByObject(objectGuid: String): Observable<List<TaskMateEntity>>
    fun getChipsByTask(taskGuid: String): Observable<HashSet<TaskChipItem>>
    /**
     * Names and guids come as HashSets, so two mates with the same name yield one entry and no
     * order holds.
     */
    fun getMateNames(taskGuid: String): Observable<HashSet<String>>
    fun getMateGuids(taskGuid: String): Observable<HashSet<String>>

}
