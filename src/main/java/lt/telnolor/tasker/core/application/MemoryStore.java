package lt.telnolor.tasker.core.application;

import androidx.annotation.Nullable;

import lt.telnolor.tasker.core.models.ExecutorEntity;

/**
 * Holds, for the life of the process only, the executor who unlocked the app with a PIN. Nothing
 * here is persisted: after a restart the executor is null and the PIN is asked again.
 */
public class MemoryStore {

    @Nullable
    private volatile ExecutorEntity executor;

    @Nullable
    public ExecutorEntity getExecutor() {
        return executor;
    }

    public void setExecutor(@Nullable ExecutorEntity executor) {
        this.executor = executor;
    }

    /**
     * Replaces the current executor; null clears it, so the next screen asks for the PIN.
     */
    public void updateExecutor(@Nullable ExecutorEntity executor) {
        setExecutor(executor);
    }

    /**
     * The executor working on the device now; the task list is narrowed to the tasks assigned to
     * that executor, or not narrowed when there is none.
     */
    @Nullable
    public ExecutorEntity activeClient() {
        // Reads the same field as getExecutor, so setExecutor and updateExecutor change what this
        // returns.
        return executor;
    }
}
