/*
 * Dagger members injector for FileAddTask: each injectMembers call takes one DelegatingLogger from
 * the provider and stores it in the task's logger field.
 */
package lt.telnolor.tasker.core.stream;

import javax.inject.Provider;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public final class FileAddTaskInjector implements MembersInjector<FileAddTask> {
    private final Provider<DelegatingLogger> provider;

    public FileAddTaskInjector(Provider<DelegatingLogger> provider) {
        this.provider = provider;
    }

    public static MembersInjector<FileAddTask> create(Provider<DelegatingLogger> provider) {
        return new FileAddTaskInjector(provider);
    }

    @Override
    public void injectMembers(FileAddTask instance) {
        injectLogger(instance, provider.get());
    }

    /**
     * Static so the field can be set without an injector instance; the field is package-private,
     * so this class has to share FileAddTask's package.
     */
    public static void injectLogger(FileAddTask instance, DelegatingLogger logger) {
        instance.logger = logger;
    }
}
