/*
 * Hands a Dagger graph the TaskContentActivity held by a TaskContentModule, reading the module
 * afresh on each get rather than caching the activity.
 */
package lt.telnolor.tasker.core.di.taskcontent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;

public final class TaskContentActivityFactory implements Factory<TaskContentActivity> {
    private final TaskContentModule module;

    public TaskContentActivityFactory(TaskContentModule module) {
        this.module = module;
    }

    public static TaskContentActivity provideTaskContentActivity(TaskContentModule module) {
        // A null from getActivity throws NullPointerException here instead of being injected.
        return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * create and the constructor give the same result: both keep only the module reference for
     * later get calls.
     */
    public static TaskContentActivityFactory create(TaskContentModule module) {
        return new TaskContentActivityFactory(module);
    }

    @Override
    public TaskContentActivity get() {
        return provideTaskContentActivity(module);
    }
}
