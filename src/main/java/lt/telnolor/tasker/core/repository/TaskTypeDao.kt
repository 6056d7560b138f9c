/*
 * Task type entities, also offered as TaskTypeViewModel rows through FilteredDao, with no methods
 * of their own.
 */
package lt.telnolor.tasker.core.repository

import lt.telnolor.tasker.core.model.TaskTypeViewModel
import lt.telnolor.tasker.core.models.TaskTypeEntity

interface TaskTypeDao : GenericObservableDao<TaskTypeEntity>,
    FilteredDao<TaskTypeViewModel>
