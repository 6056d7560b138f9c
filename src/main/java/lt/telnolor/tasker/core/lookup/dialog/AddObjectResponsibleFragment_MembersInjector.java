package lt.telnolor.tasker.core.lookup.dialog;

import javax.inject.Provider;

import app.logging.Logger;
import app.task.repository.MaterialBase;

import dagger.MembersInjector;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dao.ObjectDao;
import lt.telnolor.tasker.core.dao.ObjectResponsiblePersonRepository;
import lt.telnolor.tasker.core.dao.ResponsiblePersonRepository;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Injector for the dialog: it fills the base dialog fields first, then this class's three
 * repositories.
 */
public final class AddObjectResponsibleFragment_MembersInjector implements MembersInjector<AddObjectResponsibleFragment> {
  /**
   * Provider field names do not match their types; the constructor and create take the providers
   * in this exact order, so callers must keep it.
   */
  private final Provider<EventLogger> appSettingsProvider;

  private final Provider<MaterialBase> messageSourceProvider;

  private final Provider<ScreenLogger> dateUtilsProvider;

  private final Provider<Logger> taskSourceProvider;

  private final Provider<DelegatingLogger> notifierProvider;

  private final Provider<SettingsSingleton> schedulerProvider;

  private final Provider<EventBus> syncManagerProvider;

  private final Provider<TaskerDeletableUploadTranslator> syncQueueProvider;

  private final Provider<ClientConfiguration> queueProvider;

  private final Provider<ObjectResponsiblePersonRepository> objectResponsibleRepoProvider;

  private final Provider<ResponsiblePersonRepository> responsiblePersonRepoProvider;

  private final Provider<ObjectDao> objectRepoProvider;

  public AddObjectResponsibleFragment_MembersInjector(Provider<EventLogger> appSettingsProvider,
      Provider<MaterialBase> messageSourceProvider, Provider<ScreenLogger> dateUtilsProvider,
      Provider<Logger> taskSourceProvider, Provider<DelegatingLogger> notifierProvider,
      Provider<SettingsSingleton> schedulerProvider, Provider<EventBus> syncManagerProvider,
      Provider<TaskerDeletableUploadTranslator> syncQueueProvider,
      Provider<ClientConfiguration> queueProvider,
      Provider<ObjectResponsiblePersonRepository> objectResponsibleRepoProvider,
      Provider<ResponsiblePersonRepository> responsiblePersonRepoProvider,
      Provider<ObjectDao> objectRepoProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.messageSourceProvider = messageSourceProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.taskSourceProvider = taskSourceProvider;
    this.notifierProvider = notifierProvider;
    this.schedulerProvider = schedulerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.syncQueueProvider = syncQueueProvider;
    this.queueProvider = queueProvider;
    this.objectResponsibleRepoProvider = objectResponsibleRepoProvider;
    this.responsiblePersonRepoProvider = responsiblePersonRepoProvider;
    this.objectRepoProvider = objectRepoProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor.
   */
  public static MembersInjector<AddObjectResponsibleFragment> create(
      Provider<EventLogger> appSettingsProvider, Provider<MaterialBase> messageSourceProvider,
      Provider<ScreenLogger> dateUtilsProvider, Provider<Logger> taskSourceProvider,
      Provider<DelegatingLogger> notifierProvider, Provider<SettingsSingleton> schedulerProvider,
      Provider<EventBus> syncManagerProvider,
      Provider<TaskerDeletableUploadTranslator> syncQueueProvider,
      Provider<ClientConfiguration> queueProvider,
      Provider<ObjectResponsiblePersonRepository> objectResponsibleRepoProvider,
      Provider<ResponsiblePersonRepository> responsiblePersonRepoProvider,
      Provider<ObjectDao> objectRepoProvider) {
    return new AddObjectResponsibleFragment_MembersInjector(appSettingsProvider, messageSourceProvider, dateUtilsProvider, taskSourceProvider, notifierProvider, schedulerProvider, syncManagerProvider, syncQueueProvider, queueProvider, objectResponsibleRepoProvider, responsiblePersonRepoProvider, objectRepoProvider);
  }

  public static void injectObjectRepo(AddObjectResponsibleFragment instance, ObjectDao objectRepo) {
    instance.objectRepo = objectRepo;
  }

  public static void injectObjectResponsibleRepo(AddObjectResponsibleFragment instance,
      ObjectResponsiblePersonRepository objectResponsibleRepo) {
    instance.objectResponsibleRepo = objectResponsibleRepo;
  }

  public static void injectResponsiblePersonRepo(AddObjectResponsibleFragment instance,
      ResponsiblePersonRepository responsiblePersonRepo) {
    instance.responsiblePersonRepo = responsiblePersonRepo;
  }

  /**
   * Each provider is read once per injected field, so a provider that returns a new instance on
   * every get gives each field its own object.
   */
  @Override
  public void injectMembers(AddObjectResponsibleFragment instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, appSettingsProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, messageSourceProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, dateUtilsProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, taskSourceProvider.get());
    // notifierProvider feeds both injectEventHelper and injectSettingsStore, so both fields get a
    // DelegatingLogger.
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, notifierProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, schedulerProvider.get());
    BaseDialog_MembersInjector.injectEventBus(instance, syncManagerProvider.get());
    BaseDialog_MembersInjector.injectSettingsStore(instance, notifierProvider.get());
    BaseDialog_MembersInjector.injectTranslator(instance, syncQueueProvider.get());
    BaseDialog_MembersInjector.injectDbStore(instance, queueProvider.get());
    injectObjectResponsibleRepo(instance, objectResponsibleRepoProvider.get());
    injectResponsiblePersonRepo(instance, responsiblePersonRepoProvider.get());
    injectObjectRepo(instance, objectRepoProvider.get());
  }
}
