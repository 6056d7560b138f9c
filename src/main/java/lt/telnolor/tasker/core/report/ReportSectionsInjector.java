package lt.telnolor.tasker.core.report;

import javax.inject.Provider;

import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.dao.TabConfigurationDao;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Sets the three injected fields of ReportSections from their providers. The static setters are
 * also used by subclass injectors such as FinishReportSectionsInjector. They live here because the
 * fields are package-private or protected on ReportSections.
 */
public final class ReportSectionsInjector implements MembersInjector<ReportSections> {
  private final Provider<SettingsSingleton> settingsProvider;

  private final Provider<TabConfigurationDao> repositoryProvider;

  private final Provider<MaterialBase> evaluationStoreProvider;

  public ReportSectionsInjector(Provider<SettingsSingleton> settingsProvider,
      Provider<TabConfigurationDao> repositoryProvider,
      Provider<MaterialBase> evaluationStoreProvider) {
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.evaluationStoreProvider = evaluationStoreProvider;
  }

  public static MembersInjector<ReportSections> create(
      Provider<SettingsSingleton> settingsProvider,
      Provider<TabConfigurationDao> repositoryProvider,
      Provider<MaterialBase> evaluationStoreProvider) {
    // Builds an injector around the given providers. No provider is called until injectMembers
    // runs.
    return new ReportSectionsInjector(settingsProvider, repositoryProvider, evaluationStoreProvider);}

  public static void injectSettings(ReportSections instance, SettingsSingleton settings) {
    instance.settings = settings;
  }

  public static void injectRepository(ReportSections instance, TabConfigurationDao repository) {
    instance.repository = repository;
  }

  public static void injectEvaluationStore(ReportSections instance,
      MaterialBase evaluationStore) {
    instance.evaluationStore = evaluationStore;
  }

  @Override
  public void injectMembers(ReportSections instance) {
    // Each provider is asked once per call, and the results are assigned in this order: settings,
    // repository, evaluation store.
    injectSettings(instance, settingsProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectEvaluationStore(instance, evaluationStoreProvider.get());
  }
}
