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

/**
 * Injects the base dialog fields through BaseDialogFragment_MembersInjector, then the two fields
 * of this dialog.
 */
public final class ResponsiblePersonsDialogMembersInjector implements MembersInjector<ResponsiblePersonsDialog> {
  private final Provider<EventLogger> configProvider;

  private final Provider<MaterialBase> apiProvider;

  private final Provider<ScreenLogger> settingsProvider;

  private final Provider<Logger> serviceProvider;

  private final Provider<DelegatingLogger> connectivityProvider;

  private final Provider<SettingsSingleton> resourcesProvider;

  private final Provider<ClientConfiguration> personTypeProvider;

  private final Provider<ResponsiblePersonRepository> repositoryProvider;

  /**
   * The order of these provider parameters must match the order used by create and by the caller.
   */
  public ResponsiblePersonsDialogMembersInjector(Provider<EventLogger> configProvider,
      Provider<MaterialBase> apiProvider, Provider<ScreenLogger> settingsProvider,
      Provider<Logger> serviceProvider, Provider<DelegatingLogger> connectivityProvider,
      Provider<SettingsSingleton> resourcesProvider,
      Provider<ClientConfiguration> personTypeProvider,
      Provider<ResponsiblePersonRepository> repositoryProvider) {
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
    this.serviceProvider = serviceProvider;
    this.connectivityProvider = connectivityProvider;
    this.resourcesProvider = resourcesProvider;
    this.personTypeProvider = personTypeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ResponsiblePersonsDialog> create(
      Provider<EventLogger> configProvider, Provider<MaterialBase> apiProvider,
      Provider<ScreenLogger> settingsProvider, Provider<Logger> serviceProvider,
      Provider<DelegatingLogger> connectivityProvider,
      Provider<SettingsSingleton> resourcesProvider,
      Provider<ClientConfiguration> personTypeProvider,
      Provider<ResponsiblePersonRepository> repositoryProvider) {
    return new ResponsiblePersonsDialogMembersInjector(configProvider, apiProvider, settingsProvider, serviceProvider, connectivityProvider, resourcesProvider, personTypeProvider, repositoryProvider);
  }

  /**
   * Field injection writes straight to the package-visible field, so the field must not become
   * private.
   */
  public static void injectPersonType(ResponsiblePersonsDialog instance,
      ClientConfiguration personType) {
    instance.personType = personType;
  }

  public static void injectRepository(ResponsiblePersonsDialog instance,
      ResponsiblePersonRepository repository) {
    instance.repository = repository;
  }

  /**
   * Base fields are filled first, then personType and repository; each get() is called once per
   * injection.
   */
  @Override
  public void injectMembers(ResponsiblePersonsDialog instance) {
    // The provider names do not match the types they supply; the calls pair each provider with the
    // setter that takes its type.
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, configProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, apiProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, settingsProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, serviceProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, connectivityProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, resourcesProvider.get());
    injectPersonType(instance, personTypeProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }
}
