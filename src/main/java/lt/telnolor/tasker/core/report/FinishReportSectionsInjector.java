package lt.telnolor.tasker.core.report;

import javax.inject.Provider;

import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.dao.TabConfigurationDao;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Fills the injected fields of a FinishReportSections from three providers. It does this through
 * the static setters of ReportSectionsInjector, because the fields are declared on the base class.
 * Each injectMembers call asks every provider once.
 */
public final class FinishReportSectionsInjector implements MembersInjector<FinishReportSections> {
  private final Provider<SettingsSingleton> settingsProvider;

  private final Provider<TabConfigurationDao> repositoryProvider;

  private final Provider<MaterialBase> evaluationStoreProvider;

  public FinishReportSectionsInjector(Provider<SettingsSingleton> settingsProvider,
      Provider<TabConfigurationDao> repositoryProvider,
      Provider<MaterialBase> evaluationStoreProvider) {
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.evaluationStoreProvider = evaluationStoreProvider;
  }

  public static MembersInjector<FinishReportSections> create(
      Provider<SettingsSingleton> settingsProvider,
      Provider<TabConfigurationDao> repositoryProvider,
      Provider<MaterialBase> evaluationStoreProvider) {
    return new FinishReportSectionsInjector(settingsProvider, repositoryProvider, evaluationStoreProvider);
  }

  @Override
  public void injectMembers(FinishReportSections instance) {
    // This must run before the fields are read. FinishReportSections reads settings inside
    // initSections, which the base constructor calls right after its own injection.
    ReportSectionsInjector.injectSettings(instance, settingsProvider.get());
    ReportSectionsInjector.injectRepository(instance, repositoryProvider.get());
    ReportSectionsInjector.injectEvaluationStore(instance, evaluationStoreProvider.get());
  }
}
