/*
 * Task status entities, with only the GenericObservableDao contract.
 */
package lt.telnolor.tasker.core.repository

import lt.telnolor.tasker.core.models.TaskStatusEntity

interface TaskStatusDao : GenericObservableDao<TaskStatusEntity>
