/*
 * Declares material queries for a task: view-model listing, deletion, presence checks and price
 * totals. hasNoMaterials is not the negation of hasMaterials, because the implementation counts
 * only materials without an amount.
 */
package app.task.repository

import app.task.summary.TaskMaterialSum
import lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialViewModel
import lt.telnolor.tasker.core.dao.BaseRepository
import lt.telnolor.tasker.core.models.MaterialEntity

interface MaterialRepository : BaseRepository<MaterialEntity> {
    fun getMaterialsByTask(taskGuid: String): List<MaterialViewModel>
    fun deleteByTask(taskGuid: String)
    fun hasNoMaterials(taskGuid: String): Boolean
    fun getMaterialTotals(taskGuid: String): TaskMaterialSum
    fun hasMaterials(taskGuid: String): Boolean
}
