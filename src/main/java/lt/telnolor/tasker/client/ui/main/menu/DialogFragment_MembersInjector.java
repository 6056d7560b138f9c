package lt.telnolor.tasker.client.ui.main.menu;

import app.material.repository.MaterialSyncRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.lookup.dialog.BaseDialog_MembersInjector;

/**
 * Sets the two dependencies of DialogFragment that are declared through BaseDialog.
 */
public final class DialogFragment_MembersInjector
    implements MembersInjector<DialogFragment> {
  private final Provider<AccountSession> authProvider;

  private final Provider<MaterialSyncRepository> reportProvider;

  public DialogFragment_MembersInjector(
      Provider<AccountSession> authProvider,
      Provider<MaterialSyncRepository> reportProvider) {
    this.authProvider = authProvider;
    this.reportProvider = reportProvider;
  }

  public static MembersInjector<DialogFragment> create(
      Provider<AccountSession> authProvider,
      Provider<MaterialSyncRepository> reportProvider) {
    return new DialogFragment_MembersInjector(authProvider, reportProvider);
  }

  /**
   * Each provider's get() runs once per injection, in this order.
   */
  @Override
  public void injectMembers(DialogFragment instance) {
    BaseDialog_MembersInjector.setAuth(instance, authProvider.get());
    BaseDialog_MembersInjector.setRepository(instance, reportProvider.get());
  }
}
