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

/**
 * Fills BaseDialog's injected fields. The first six providers go to BaseDialogFragment's members,
 * and the last four to BaseDialog's own fields.
 */
public final class BaseDialog_MembersInjector implements MembersInjector<BaseDialog> {
  private final Provider<EventLogger> dbStoreProvider;

  private final Provider<MaterialBase> entityProvider;

  private final Provider<ScreenLogger> settingsProvider;

  private final Provider<Logger> syncProvider;

  private final Provider<DelegatingLogger> cacheProvider;

  private final Provider<SettingsSingleton> lookupProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<TaskerDeletableUploadTranslator> syncStoreProvider;

  private final Provider<ClientConfiguration> dbStoreProvider2;

  public BaseDialog_MembersInjector(Provider<EventLogger> dbStoreProvider,
      Provider<MaterialBase> entityProvider, Provider<ScreenLogger> settingsProvider,
      Provider<Logger> syncProvider, Provider<DelegatingLogger> cacheProvider,
      Provider<SettingsSingleton> lookupProvider, Provider<EventBus> eventBusProvider,
      Provider<TaskerDeletableUploadTranslator> syncStoreProvider,
      Provider<ClientConfiguration> dbStoreProvider2) {
    this.dbStoreProvider = dbStoreProvider;
    this.entityProvider = entityProvider;
    this.settingsProvider = settingsProvider;
    this.syncProvider = syncProvider;
    this.cacheProvider = cacheProvider;
    this.lookupProvider = lookupProvider;
    this.eventBusProvider = eventBusProvider;
    this.syncStoreProvider = syncStoreProvider;
    this.dbStoreProvider2 = dbStoreProvider2;
  }

  public static MembersInjector<BaseDialog> create(Provider<EventLogger> dbStoreProvider,
      Provider<MaterialBase> entityProvider, Provider<ScreenLogger> settingsProvider,
      Provider<Logger> syncProvider, Provider<DelegatingLogger> cacheProvider,
      Provider<SettingsSingleton> lookupProvider, Provider<EventBus> eventBusProvider,
      Provider<TaskerDeletableUploadTranslator> syncStoreProvider,
      Provider<ClientConfiguration> dbStoreProvider2) {
    return new BaseDialog_MembersInjector(dbStoreProvider, entityProvider, settingsProvider, syncProvider, cacheProvider, lookupProvider, eventBusProvider, syncStoreProvider, dbStoreProvider2);
  }

  @Override
  public void injectMembers(BaseDialog instance) {
    // The injection order follows the class hierarchy: the superclass fields are set first, then
    // this class's fields.
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, dbStoreProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, entityProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, settingsProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, syncProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, cacheProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, lookupProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    // The DelegatingLogger from cacheProvider is used twice: once as the superclass event helper,
    // and once as settingsStore here.
    injectSettingsStore(instance, cacheProvider.get());
    // syncStoreProvider supplies the translator that syncEntity wraps into each sync provider.
    injectTranslator(instance, syncStoreProvider.get());
    injectDbStore(instance, dbStoreProvider2.get());
  }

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
