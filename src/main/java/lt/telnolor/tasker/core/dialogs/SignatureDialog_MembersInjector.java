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

/**
 * Fills the base dialog fields and then this dialog's own fields from the providers, in the order
 * of injectMembers.
 */
public final class SignatureDialog_MembersInjector implements MembersInjector<SignatureDialog> {
  private final Provider<EventLogger> trackerProvider;

  private final Provider<MaterialBase> fieldsProvider;

  private final Provider<ScreenLogger> loggerProvider;

  private final Provider<Logger> callbackProvider;

  private final Provider<DelegatingLogger> dataProvider;

  private final Provider<SettingsSingleton> authProvider;

  private final Provider<AccountSession> signatureFilesProvider;

  private final Provider<Storage> syncBusProvider;

  private final Provider<EventBus> loggerProvider2;

  public SignatureDialog_MembersInjector(Provider<EventLogger> trackerProvider, Provider<MaterialBase> fieldsProvider, Provider<ScreenLogger> loggerProvider, Provider<Logger> callbackProvider, Provider<DelegatingLogger> dataProvider, Provider<SettingsSingleton> authProvider, Provider<AccountSession> signatureFilesProvider, Provider<Storage> syncBusProvider, Provider<EventBus> loggerProvider2) {  
    this.trackerProvider = trackerProvider;
    this.fieldsProvider = fieldsProvider;
    this.loggerProvider = loggerProvider;
    this.callbackProvider = callbackProvider;
    this.dataProvider = dataProvider;
    this.authProvider = authProvider;
    this.signatureFilesProvider = signatureFilesProvider;
    this.syncBusProvider = syncBusProvider;
    this.loggerProvider2 = loggerProvider2;
  }

  public static MembersInjector<SignatureDialog> create(Provider<EventLogger> trackerProvider, Provider<MaterialBase> fieldsProvider, Provider<ScreenLogger> loggerProvider, Provider<Logger> callbackProvider, Provider<DelegatingLogger> dataProvider, Provider<SettingsSingleton> authProvider, Provider<AccountSession> signatureFilesProvider, Provider<Storage> syncBusProvider, Provider<EventBus> loggerProvider2) {  
    return new SignatureDialog_MembersInjector(trackerProvider, fieldsProvider, loggerProvider, callbackProvider, dataProvider, authProvider, signatureFilesProvider, syncBusProvider, loggerProvider2);
  }

  @Override
  public void injectMembers(SignatureDialog instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, trackerProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, fieldsProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, callbackProvider.get());
    // dataProvider is read twice, for this base field and again for logger below, so each call
    // gets its own provider.get() result.
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, dataProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, authProvider.get());
    injectAuthManager(instance, signatureFilesProvider.get());
    injectSignatureFiles(instance, syncBusProvider.get());
    injectLogger(instance, dataProvider.get());
    injectEventBus(instance, loggerProvider2.get());
  }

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
