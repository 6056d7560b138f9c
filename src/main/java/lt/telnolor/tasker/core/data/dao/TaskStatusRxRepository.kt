/*
 * Joins the task status dao to ObservableDaoWrapper and TaskStatusDao, adding nothing beyond the
 * constructor.
 */
package lt.telnolor.tasker.core.data.dao

import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.TaskStatusDao
import lt.telnolor.tasker.core.models.TaskStatusEntity

class TaskStatusRxRepository(private val dao: lt.telnolor.tasker.core.dao.TaskStatusDao) : ObservableDaoWrapper<TaskStatusEntity>(dao), TaskStatusDao
