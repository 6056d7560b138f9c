/*
 * Fills SignatureDialog's injected fields from Dagger Providers. create wraps nine providers in an
 * injector. injectMembers calls get() on each provider and assigns the results: the base
 * BaseDialogFragment fields first, through that class's static injectors, and then four fields of
 * SignatureDialog itself. The static inject methods write the package-private fields directly, so
 * a single field can also be set on its own.
 */
package lt.telnolor.tasker.core.dialogs;

import javax.inject.Provider;

import dagger.MembersInjector;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import app.task.repository.MaterialBase;
import app.logging.Logger;

public final class SignatureDialog_MembersInjector implements MembersInjector<SignatureDialog> {
  private final Provider<EventLogger> trackerProvider;

  private final Provider<MaterialBase> taskRepositoryProvider;

  private final Provider<ScreenLogger> loggerProvider;

  private final Provider<Logger> callbackProvider;

  private final Provider<DelegatingLogger> dataProvider;

  private final Provider<SettingsSingleton> settingsProvider;

  private final Provider<AccountSession> accountSessionProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Keeps the providers unchanged; nothing is resolved until injectMembers runs.
   */
  public SignatureDialog_MembersInjector(Provider<EventLogger> trackerProvider, Provider<MaterialBase> taskRepositoryProvider, Provider<ScreenLogger> loggerProvider, Provider<Logger> callbackProvider, Provider<DelegatingLogger> dataProvider, Provider<SettingsSingleton> settingsProvider, Provider<AccountSession> accountSessionProvider, Provider<Storage> storageProvider, Provider<EventBus> eventBusProvider) {  
    this.trackerProvider = trackerProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.callbackProvider = callbackProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
    this.accountSessionProvider = accountSessionProvider;
    this.storageProvider = storageProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Equivalent to the constructor; the parameter order must match it exactly.
   */
  public static MembersInjector<SignatureDialog> create(Provider<EventLogger> trackerProvider, Provider<MaterialBase> taskRepositoryProvider, Provider<ScreenLogger> loggerProvider, Provider<Logger> callbackProvider, Provider<DelegatingLogger> dataProvider, Provider<SettingsSingleton> settingsProvider, Provider<AccountSession> accountSessionProvider, Provider<Storage> storageProvider, Provider<EventBus> eventBusProvider) {  
    return new SignatureDialog_MembersInjector(trackerProvider, taskRepositoryProvider, loggerProvider, callbackProvider, dataProvider, settingsProvider, accountSessionProvider, storageProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(SignatureDialog instance) {
    // Base class fields are filled first, then the dialog's own, all from fresh get() calls on
    // each invocation.
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, trackerProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, callbackProvider.get());
    // dataProvider feeds both this base field and the dialog's logger below, with separate get()
    // calls; whether they share an instance depends on the provider.
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, dataProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    injectAuthManager(instance, accountSessionProvider.get());
    injectSignatureFiles(instance, storageProvider.get());
    injectLogger(instance, dataProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Assigns straight to the field, which is why the target fields are not private.
   */
  public static void injectAuthManager(SignatureDialog instance, AccountSession authManager) {
    instance.authManager = authManager;
  }

  public static void injectSignatureFiles(SignatureDialog instance, Storage signatureFiles) {
    instance.signatureFiles = signatureFiles;
  }

  public static void injectLogger(SignatureDialog instance, DelegatingLogger logger) {
    instance.logger = logger;
  }

  public static void injectEventBus(SignatureDialog instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
