package lt.telnolor.tasker.core.activities;

import app.task.repository.MaterialBase;

import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;

/**
 * Base of the screens that show one task. The task guid comes from the "task_id" extra, which
 * TaskOpener and the screens themselves set; a new task has none.
 */
public abstract class BaseTaskActivity extends BaseActivity {
    public static final String TASK_ID_EXTRA = "task_id";

    MaterialBase taskRepository;
    TaskLogger analytics;

    public String getGuid() {
        return getIntent() == null ? null : getIntent().getStringExtra(TASK_ID_EXTRA);
    }

    /**
     * Read from the database on every call, so it reflects the last save.
     */
    public TaskEntity getTaskEntity() {
        String guid = getGuid();
        return guid == null ? null : taskRepository.findTaskByGuid(guid);
    }

    public TaskStatus getTaskStatus() {
        TaskEntity task = getTaskEntity();
        return task == null ? null : task.getStatus();
    }

    public String getTaskObjectGuid() {
        TaskEntity task = getTaskEntity();
        return task == null ? null : task.getObjectGuid();
    }

    public String getTaskTypeGuid() {
        TaskEntity task = getTaskEntity();
        return task == null ? null : task.getTaskTypeGuid();
    }

    @Override
    protected void trackActivityEvent(String event) {
        if (analytics != null) {
            analytics.logTaskEntry(getTaskEntity(), event);
        }
    }
}
