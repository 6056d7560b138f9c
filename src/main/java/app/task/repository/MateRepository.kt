/*
 * Declares task-mate data access on top of BaseRepository for TaskMateEntity. Every lookup takes a
 * task guid except findMateByGuid. Some queries are named alike but differ in whether deleted
 * mates are included.
 */
package app.task.repository

import lt.telnolor.tasker.core.dao.BaseRepository
import lt.telnolor.tasker.core.models.TaskMateEntity
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipItem

interface MateRepository : BaseRepository<TaskMateEntity> {
    fun getMateGuids(taskGuid: String): HashSet<String>
    fun getMateUsers(taskGuid: String): HashSet<TaskChipItem>
    fun getMates(taskGuid: String): List<TaskMateEntity>
    fun deleteByTask(taskGuid: String)
    fun getMatesByTask(taskGuid: String): List<TaskMateEntity>
    fun findMateByGuid(mateGuid: String): TaskMateEntity?
    fun getMateGuidsByTask(taskGuid: String): HashSet<String>
}
