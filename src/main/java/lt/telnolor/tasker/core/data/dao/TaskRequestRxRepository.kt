/*
 * Joins the task request dao to ObservableDaoWrapper and TaskRequestDao without adding any
 * members.
 */
package lt.telnolor.tasker.core.data.dao

import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.TaskRequestDao
import lt.telnolor.tasker.core.models.TaskRequestEntity

class TaskRequestRxRepository(val dao: lt.telnolor.tasker.core.dao.TaskRequestDao) : ObservableDaoWrapper<TaskRequestEntity>(dao), TaskRequestDao
