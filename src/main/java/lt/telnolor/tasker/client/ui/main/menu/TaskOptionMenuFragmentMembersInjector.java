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
  private final Provider<AccountSession> authProvider;

  private final Provider<MaterialSyncRepository> reportProvider;

  public TaskOptionMenuFragmentMembersInjector(
      Provider<AccountSession> authProvider,
      Provider<MaterialSyncRepository> reportProvider) {
    this.authProvider = authProvider;
    this.reportProvider = reportProvider;
  }

  public static MembersInjector<TaskOptionMenuFragment> create(
      Provider<AccountSession> authProvider,
      Provider<MaterialSyncRepository> reportProvider) {
    return new TaskOptionMenuFragmentMembersInjector(authProvider, reportProvider);
  }

  /**
   * Each provider's get() runs once per injection, in this order.
   */
  @Override
  public void injectMembers(TaskOptionMenuFragment instance) {
    TaskOptionsSheetMembersInjector.setAccountant(instance, authProvider.get());
    TaskOptionsSheetMembersInjector.setTaskRepository(instance, reportProvider.get());
  }
}
