/*
 * Fills the injected members of a ResponsiblePersonsDialog from eight providers. injectMembers
 * first sets the six members inherited from BaseDialogFragment through
 * BaseDialogFragment_MembersInjector, then the dialog's own personType and repository. Every call
 * asks each provider for a value, so whether instances are shared across dialogs depends on the
 * providers passed in. The static inject methods write the dialog's fields directly, which
 * requires those fields to be non-private and in this package.
 */
package lt.telnolor.tasker.core.responsibleperson;

import javax.inject.Provider;
import dagger.MembersInjector;

import lt.telnolor.tasker.core.dao.ResponsiblePersonRepository;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import app.logging.Logger;
import app.task.repository.MaterialBase;

public final class ResponsiblePersonsDialogMembersInjector implements MembersInjector<ResponsiblePersonsDialog> {
  /**
   * The provider fields are final and set once; the injector holds no other state.
   */
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<MaterialBase> taskDaoProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  private final Provider<SettingsSingleton> settingsSingletonProvider;

  private final Provider<ClientConfiguration> clientConfigurationProvider;

  private final Provider<ResponsiblePersonRepository> repositoryProvider;

  public ResponsiblePersonsDialogMembersInjector(Provider<EventLogger> eventLoggerProvider,
      Provider<MaterialBase> taskDaoProvider, Provider<ScreenLogger> screenLoggerProvider,
      Provider<Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<ResponsiblePersonRepository> repositoryProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.settingsSingletonProvider = settingsSingletonProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Same as the constructor; the argument order must match it.
   */
  public static MembersInjector<ResponsiblePersonsDialog> create(
      Provider<EventLogger> eventLoggerProvider, Provider<MaterialBase> taskDaoProvider,
      Provider<ScreenLogger> screenLoggerProvider, Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<ResponsiblePersonRepository> repositoryProvider) {
    return new ResponsiblePersonsDialogMembersInjector(eventLoggerProvider, taskDaoProvider, screenLoggerProvider, loggerProvider, delegatingLoggerProvider, settingsSingletonProvider, clientConfigurationProvider, repositoryProvider);
  }

  /**
   * Can be called on its own to set just this member, for example in a test with a stub
   * configuration.
   */
  public static void injectPersonType(ResponsiblePersonsDialog instance,
      ClientConfiguration personType) {
    instance.personType = personType;
  }

  public static void injectRepository(ResponsiblePersonsDialog instance,
      ResponsiblePersonRepository repository) {
    instance.repository = repository;
  }

  @Override
  public void injectMembers(ResponsiblePersonsDialog instance) {
    // Base-class members are set first, then the subclass's, so the superclass fields are ready
    // before the dialog's own.
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, taskDaoProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsSingletonProvider.get());
    // personType must be set before createContent builds the adapter, which receives it.
    injectPersonType(instance, clientConfigurationProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }
}
