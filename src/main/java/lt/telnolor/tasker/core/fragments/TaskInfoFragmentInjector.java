/*
 * Sets a TaskInfoFragment's two injected fields from a ClientConfiguration provider and a
 * MaterialBase provider. injectMembers reads each provider and hands the value to a public static
 * setter, and each setter is a single field assignment. Callers holding ready values can use the
 * setters without building the injector.
 */
package lt.telnolor.tasker.core.fragments;

import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.config.ClientConfiguration;

/**
 * Copies a client configuration and a material base from their providers into a TaskInfoFragment's
 * fields.
 */
public final class TaskInfoFragmentInjector implements MembersInjector<TaskInfoFragment> {
    /**
     * The ClientConfiguration it supplies is stored in the fragment's taskFieldsHelper field, not
     * under a configuration name.
     */
    private final Provider<ClientConfiguration> resultProvider;

    /**
     * Its MaterialBase becomes the fragment's taskRepository.
     */
    private final Provider<MaterialBase> repositoryProvider;

    public TaskInfoFragmentInjector(Provider<ClientConfiguration> resultProvider, Provider<MaterialBase> repositoryProvider) {
        this.resultProvider = resultProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<TaskInfoFragment> create(Provider<ClientConfiguration> resultProvider, Provider<MaterialBase> repositoryProvider) {
        return new TaskInfoFragmentInjector(resultProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(TaskInfoFragment instance) {
        // Each provider is queried once per injection, so the fragment receives whatever instances
        // the providers hand out at that moment.
        injectTaskFieldsHelper(instance, resultProvider.get());
        injectTaskRepository(instance, repositoryProvider.get());
    }

    /**
     * Static so callers can set a single field without building the injector; no null check is
     * made on either argument.
     */
    public static void injectTaskFieldsHelper(TaskInfoFragment instance, ClientConfiguration taskFieldsHelper) {
        instance.taskFieldsHelper = taskFieldsHelper;
    }

    /**
     * Like injectTaskFieldsHelper, this is a plain assignment, so calling it again replaces the
     * earlier repository.
     */
    public static void injectTaskRepository(TaskInfoFragment instance, MaterialBase taskRepository) {
        instance.taskRepository = taskRepository;
    }
}
