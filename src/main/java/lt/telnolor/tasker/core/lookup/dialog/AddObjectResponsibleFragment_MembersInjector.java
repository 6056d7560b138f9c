/*
 * A Dagger members injector that fills the fragment from twelve providers. It assigns the fields
 * of the base dialog fragment first, then those of BaseDialog, then the three repositories
 * declared in this fragment. Each injectMembers call does one get() per provider, except
 * delegatingLoggerProvider, which is called twice. Whether those calls share an instance depends
 * on how each provider is scoped. The static inject helpers write the package-private fields
 * directly, so any one field can also be set on its own.
 */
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

public final class AddObjectResponsibleFragment_MembersInjector implements MembersInjector<AddObjectResponsibleFragment> {
  /**
   * The constructor and create take the providers in this exact order, so callers must keep it.
   */
  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * Supplies the MaterialBase instance that injectMembers hands to injectTaskRepository.
   */
  private final Provider<MaterialBase> taskDaoProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  private final Provider<SettingsSingleton> settingsSingletonProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider;

  /**
   * Supplies the ClientConfiguration instance passed to injectDbStore.
   */
  private final Provider<ClientConfiguration> clientConfigurationProvider;

  /**
   * This provider and the two after it feed the fragment's own fields rather than inherited ones.
   */
  private final Provider<ObjectResponsiblePersonRepository> objectResponsibleRepoProvider;

  private final Provider<ResponsiblePersonRepository> responsiblePersonRepoProvider;

  private final Provider<ObjectDao> objectRepoProvider;

  /**
   * Only stores the providers; nothing is requested from them until injectMembers runs.
   */
  public AddObjectResponsibleFragment_MembersInjector(Provider<EventLogger> eventLoggerProvider,
      Provider<MaterialBase> taskDaoProvider, Provider<ScreenLogger> screenLoggerProvider,
      Provider<Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsSingletonProvider, Provider<EventBus> eventBusProvider,
      Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<ObjectResponsiblePersonRepository> objectResponsibleRepoProvider,
      Provider<ResponsiblePersonRepository> responsiblePersonRepoProvider,
      Provider<ObjectDao> objectRepoProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.settingsSingletonProvider = settingsSingletonProvider;
    this.eventBusProvider = eventBusProvider;
    this.uploadTranslatorProvider = uploadTranslatorProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
    this.objectResponsibleRepoProvider = objectResponsibleRepoProvider;
    this.responsiblePersonRepoProvider = responsiblePersonRepoProvider;
    this.objectRepoProvider = objectRepoProvider;
  }

  /**
   * Static factory that builds the injector from the same providers as the constructor.
   */
  public static MembersInjector<AddObjectResponsibleFragment> create(
      Provider<EventLogger> eventLoggerProvider, Provider<MaterialBase> taskDaoProvider,
      Provider<ScreenLogger> screenLoggerProvider, Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider, Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<EventBus> eventBusProvider,
      Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<ObjectResponsiblePersonRepository> objectResponsibleRepoProvider,
      Provider<ResponsiblePersonRepository> responsiblePersonRepoProvider,
      Provider<ObjectDao> objectRepoProvider) {
    return new AddObjectResponsibleFragment_MembersInjector(eventLoggerProvider, taskDaoProvider, screenLoggerProvider, loggerProvider, delegatingLoggerProvider, settingsSingletonProvider, eventBusProvider, uploadTranslatorProvider, clientConfigurationProvider, objectResponsibleRepoProvider, responsiblePersonRepoProvider, objectRepoProvider);
  }

  /**
   * Writes the package-private field directly, which works only because this class shares the
   * fragment's package.
   */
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
   * Inherited fields are assigned before the fragment's own, and every field gets whatever its
   * provider returns on this call.
   */
  @Override
  public void injectMembers(AddObjectResponsibleFragment instance) {
    // Provider-to-method pairing is fixed here; feeding a method from another provider changes the
    // type that field receives.
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, taskDaoProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    // delegatingLoggerProvider feeds both injectEventHelper and injectSettingsStore, so both fields get a
    // DelegatingLogger.
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsSingletonProvider.get());
    // BaseDialog_MembersInjector is named without an import, so it resolves in this same package.
    BaseDialog_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseDialog_MembersInjector.injectSettingsStore(instance, delegatingLoggerProvider.get());
    BaseDialog_MembersInjector.injectTranslator(instance, uploadTranslatorProvider.get());
    BaseDialog_MembersInjector.injectDbStore(instance, clientConfigurationProvider.get());
    // The three repository fields used by saveValues and syncEntity are set last, after all
    // inherited fields.
    injectObjectResponsibleRepo(instance, objectResponsibleRepoProvider.get());
    injectResponsiblePersonRepo(instance, responsiblePersonRepoProvider.get());
    injectObjectRepo(instance, objectRepoProvider.get());
  }
}
