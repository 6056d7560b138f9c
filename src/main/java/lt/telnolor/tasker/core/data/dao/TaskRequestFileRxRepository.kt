/*
 * Joins the task request file dao to ObservableDaoWrapper and TaskRequestFileDao, adding no
 * members of its own.
 */
package lt.telnolor.tasker.core.data.dao

import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.TaskRequestFileDao
import lt.telnolor.tasker.core.models.TaskRequestFileEntity

class TaskRequestFileRxRepository(val dao: lt.telnolor.tasker.core.dao.TaskRequestFileDao) : ObservableDaoWrapper<TaskRequestFileEntity>(dao), TaskRequestFileDao
