package lt.telnolor.tasker.core.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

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
    /**
     * Broadcast sent to the open task screens (AbortedTaskHandler sends it when the server aborts a
     * task); "action_to_take" holds an {@link ActionToTake} value, "task_id" the task guid.
     */
    public static final String ACTION_INTENT = "BaseTaskActivity.intent.action";
    public static final String ACTION_TO_TAKE_EXTRA = "action_to_take";

    /**
     * What a task screen does when it receives {@link #ACTION_INTENT} for its task.
     */
    public enum ActionToTake {
        /**
         * The value travels in the int extra. A missing extra reads as 0, which never matches.
         */
        ABORT(1);

        private final int value;

        ActionToTake(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * An aborted task can no longer be worked on, so its screen closes.
     */
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String guid = getGuid();
            // A screen without a guid, such as a new task, ignores every broadcast. A missing task
            // extra never equals a guid.
            if (guid != null && guid.equals(intent.getStringExtra(TASK_ID_EXTRA))
                    && intent.getIntExtra(ACTION_TO_TAKE_EXTRA, 0) == ActionToTake.ABORT.getValue()) {
                finish();
            }
        }
    };

    MaterialBase taskRepository;
    TaskLogger analytics;

    public String getGuid() {
        // Null-safe for a screen without an intent.
        return getIntent() == null ? null : getIntent().getStringExtra(TASK_ID_EXTRA);
    }

    /**
     * Read from the database on every call, so it reflects the last save.
     */
    public TaskEntity getTaskEntity() {
        String guid = getGuid();
        // Each getter below does its own lookup, so three getters mean three reads.
        return guid == null ? null : taskRepository.getByGuid(guid);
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
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so a paused screen misses the broadcast and stays open.
        registerReceiver(actionReceiver, new IntentFilter(ACTION_INTENT));
    }

    @Override
    protected void onPause() {
        // Paired with the register in onResume; unregistering a receiver that was never registered
        // throws IllegalArgumentException.
        unregisterReceiver(actionReceiver);
        super.onPause();
    }

    @Override
    protected void trackActivityEvent(String event) {
        if (analytics != null) {
            // The entity is null for a new task and is passed on as is.
            analytics.logTaskEntry(getTaskEntity(), event);
        }
    }
}
