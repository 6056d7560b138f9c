/*
 * Pulls a value from both providers on every injectMembers call and passes them to the
 * TaskOptionsSheet setters; nothing is cached here.
 */
package lt.telnolor.tasker.client.ui.main.menu;

import app.material.repository.MaterialSyncRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.ui.account.main.TaskOptionsSheetMembersInjector;

/**
 * Sets the two dependencies of TaskOptionMenuFragment that are declared through TaskOptionsSheet.
 */
public final class TaskOptionMenuFragmentMembersInjector
    implements MembersInjector<TaskOptionMenuFragment> {
  private final Provider<AccountSession> accountantProvider;

  private final Provider<MaterialSyncRepository> taskRepositoryProvider;

  /**
   * Keeps the providers unresolved until injection.
   */
  public TaskOptionMenuFragmentMembersInjector(
      Provider<AccountSession> accountantProvider,
      Provider<MaterialSyncRepository> taskRepositoryProvider) {
    this.accountantProvider = accountantProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  public static MembersInjector<TaskOptionMenuFragment> create(
      Provider<AccountSession> accountantProvider,
      Provider<MaterialSyncRepository> taskRepositoryProvider) {
    // Same as calling the constructor; the account session provider comes first.
    return new TaskOptionMenuFragmentMembersInjector(accountantProvider, taskRepositoryProvider);
  }

  @Override
  public void injectMembers(TaskOptionMenuFragment instance) {
    // The account session is set before the repository, so if its provider throws, the repository
    // stays unset.
    TaskOptionsSheetMembersInjector.setAccountant(instance, accountantProvider.get());
    TaskOptionsSheetMembersInjector.setTaskRepository(instance, taskRepositoryProvider.get());
  }
}
