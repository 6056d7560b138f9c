/*
 * Dagger members injector for TaskReportSections. Each injectMembers call takes one value from
 * each of its three providers and passes it to ReportSectionsInjector, which sets the settings,
 * repository and evaluation store fields on the instance. create is a static factory that wraps
 * the three providers.
 */
package lt.telnolor.tasker.core.report;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.TabConfigurationDao;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import app.task.repository.MaterialBase;

public final class TaskReportSectionsMembersInjector implements MembersInjector<TaskReportSections> {
  private final Provider<SettingsSingleton> settingsProvider;
  private final Provider<TabConfigurationDao> repositoryProvider;
  private final Provider<MaterialBase> evaluationStoreProvider;

  public TaskReportSectionsMembersInjector(Provider<SettingsSingleton> settingsProvider, Provider<TabConfigurationDao> repositoryProvider, Provider<MaterialBase> evaluationStoreProvider) {
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.evaluationStoreProvider = evaluationStoreProvider;
  }

  public static MembersInjector<TaskReportSections> create(Provider<SettingsSingleton> settingsProvider, Provider<TabConfigurationDao> repositoryProvider, Provider<MaterialBase> evaluationStoreProvider) {
    return new TaskReportSectionsMembersInjector(settingsProvider, repositoryProvider, evaluationStoreProvider);
  }

  @Override
  public void injectMembers(TaskReportSections instance) {
    // Provider.get runs for every instance injected, so the provider's scope decides whether
    // instances share the same objects.
    ReportSectionsInjector.injectSettings(instance, settingsProvider.get());
    ReportSectionsInjector.injectRepository(instance, repositoryProvider.get());
    ReportSectionsInjector.injectEvaluationStore(instance, evaluationStoreProvider.get());
  }
}
