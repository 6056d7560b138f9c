/*
 * Fills the two fields of a TaskOptionsSheet, accountant with an AccountSession and taskRepository
 * with a MaterialSyncRepository, pulling each value from its provider when injectMembers runs. The
 * static setters make the same assignments for a caller that already holds the values. Because
 * TaskOptionsSheet sits in another package, both fields must be public.
 */
package lt.telnolor.tasker.core.ui.account.main;

import app.material.repository.MaterialSyncRepository;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.ui.account.TaskOptionsSheet;
import lt.telnolor.tasker.core.auth2.AccountSession;

public final class TaskOptionsSheetMembersInjector implements MembersInjector<TaskOptionsSheet> {
    private final Provider<AccountSession> accountSessionProvider;
    private final Provider<MaterialSyncRepository> taskRepositoryProvider;

    public TaskOptionsSheetMembersInjector(Provider<AccountSession> accountSessionProvider, Provider<MaterialSyncRepository> taskRepositoryProvider) {
        this.accountSessionProvider = accountSessionProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
    }

    public static MembersInjector<TaskOptionsSheet> create(Provider<AccountSession> accountSessionProvider, Provider<MaterialSyncRepository> taskRepositoryProvider) {
        return new TaskOptionsSheetMembersInjector(accountSessionProvider, taskRepositoryProvider);
    }

    /**
     * Writes the session into the field named accountant. Renaming either side means
     * changing this assignment.
     */
    public static void setAccountant(TaskOptionsSheet instance, AccountSession accountant) {
        instance.accountant = accountant;
    }

    /**
     * The field is called taskRepository yet receives a MaterialSyncRepository, the type its
     * provider is declared with.
     */
    public static void setTaskRepository(TaskOptionsSheet instance, MaterialSyncRepository taskRepository) {
        instance.taskRepository = taskRepository;
    }

    /**
     * The session is set before the repository, so a throw from taskRepositoryProvider leaves
     * accountant already assigned and taskRepository untouched.
     */
    @Override
    public void injectMembers(TaskOptionsSheet instance) {
        setAccountant(instance, accountSessionProvider.get());
        setTaskRepository(instance, taskRepositoryProvider.get());
    }
}
