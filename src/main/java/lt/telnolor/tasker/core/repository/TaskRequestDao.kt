/*
 * Gives task request entities the GenericObservableDao contract and nothing more.
 */
package lt.telnolor.tasker.core.repository

import lt.telnolor.tasker.core.models.TaskRequestEntity

interface TaskRequestDao : GenericObservableDao<TaskRequestEntity>
