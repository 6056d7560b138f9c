/*
 * Task request file entities, on the GenericObservableDao contract alone.
 */
package lt.telnolor.tasker.core.repository

import lt.telnolor.tasker.core.models.TaskRequestFileEntity

interface TaskRequestFileDao : GenericObservableDao<TaskRequestFileEntity>
