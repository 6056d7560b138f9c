/*
 * Contract for what a task screen needs: the current user, starting a sync, the task repository,
 * recording a task open, and saving a task.
 */
package lt.telnolor.tasker.core.domain.screen;

import lt.telnolor.tasker.core.dao.BaseRepository;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;

public interface TaskScreen {
    UserEntity getCurrentUser();

    void sync();

    BaseRepository<TaskEntity> getTaskObservable();

    void openTask(String taskGuid);

    void saveTask(TaskEntity taskEntity);
}
