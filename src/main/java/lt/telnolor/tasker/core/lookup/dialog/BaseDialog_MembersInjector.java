/*
 * Assigns BaseDialog's dependencies from one Provider per dependency, taking one value from each
 * provider in injectMembers. The six BaseDialogFragment dependencies are set through that class's
 * static inject methods first. The four BaseDialog fields are then set through the static methods
 * here. create builds an instance from the same providers in the same order.
 */
package lt.telnolor.tasker.core.lookup.dialog;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.logging.Logger;
import app.task.repository.MaterialBase;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class BaseDialog_MembersInjector implements MembersInjector<BaseDialog> {
  /**
   * Providers are stored in the order the constructor and create take them; swapping two arguments
   * of the same type would silently cross-wire fields.
   */
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<MaterialBase> entityProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  private final Provider<SettingsSingleton> settingsSingletonProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider;

  private final Provider<ClientConfiguration> clientConfigurationProvider;

  public BaseDialog_MembersInjector(Provider<EventLogger> eventLoggerProvider,
      Provider<MaterialBase> entityProvider, Provider<ScreenLogger> screenLoggerProvider,
      Provider<Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsSingletonProvider, Provider<EventBus> eventBusProvider,
      Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider,
      Provider<ClientConfiguration> clientConfigurationProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.entityProvider = entityProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.settingsSingletonProvider = settingsSingletonProvider;
    this.eventBusProvider = eventBusProvider;
    this.uploadTranslatorProvider = uploadTranslatorProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
  }

  public static MembersInjector<BaseDialog> create(Provider<EventLogger> eventLoggerProvider,
      Provider<MaterialBase> entityProvider, Provider<ScreenLogger> screenLoggerProvider,
      Provider<Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsSingletonProvider, Provider<EventBus> eventBusProvider,
      Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider,
      Provider<ClientConfiguration> clientConfigurationProvider) {
    return new BaseDialog_MembersInjector(eventLoggerProvider, entityProvider, screenLoggerProvider, loggerProvider, delegatingLoggerProvider, settingsSingletonProvider, eventBusProvider, uploadTranslatorProvider, clientConfigurationProvider);
  }

  @Override
  public void injectMembers(BaseDialog instance) {
    // Superclass fields are set first. The providers map onto differently named targets, for
    // example entityProvider to injectTaskRepository and loggerProvider to injectPrefs.
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, entityProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsSingletonProvider.get());
    // From here the four BaseDialog fields are set, each through its own static method.
    injectEventBus(instance, eventBusProvider.get());
    // The DelegatingLogger from delegatingLoggerProvider is used twice: once as the superclass event helper,
    // and once as settingsStore here.
    injectSettingsStore(instance, delegatingLoggerProvider.get());
    // uploadTranslatorProvider supplies the translator that syncEntity wraps into each sync provider.
    injectTranslator(instance, uploadTranslatorProvider.get());
    // dbStore is the ClientConfiguration that onActivityCreated wraps in a LookupFieldAdapter.
    injectDbStore(instance, clientConfigurationProvider.get());
  }

  /**
   * These static methods write the fields directly, which works because the fields are
   * package-private and this class is in the same package.
   */
  public static void injectDbStore(BaseDialog instance, ClientConfiguration dbStore) {
    instance.dbStore = dbStore;
  }

  public static void injectEventBus(BaseDialog instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSettingsStore(BaseDialog instance, DelegatingLogger settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void injectTranslator(BaseDialog instance,
      TaskerDeletableUploadTranslator translator) {
    instance.translator = translator;
  }
}
