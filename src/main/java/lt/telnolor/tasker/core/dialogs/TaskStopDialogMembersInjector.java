package lt.telnolor.tasker.core.dialogs;

import javax.inject.Provider;

import app.logging.Logger;

import app.task.repository.MaterialBase;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Fills the BaseDialogFragment fields first, then the TaskStopDialog fields.
 */
public final class TaskStopDialogMembersInjector implements MembersInjector<TaskStopDialog> {
    private final Provider<EventLogger> trackerProvider;
    private final Provider<MaterialBase> repositoryProvider;
    private final Provider<ScreenLogger> dataSourceProvider;
    private final Provider<Logger> serviceProvider;
    private final Provider<DelegatingLogger> bundleProvider;
    private final Provider<SettingsSingleton> reasonProvider;
    private final Provider<TaskLogger> taskStatusProvider;

    public TaskStopDialogMembersInjector(Provider<EventLogger> trackerProvider,
                                         Provider<MaterialBase> repositoryProvider,
                                         Provider<ScreenLogger> dataSourceProvider,
                                         Provider<Logger> serviceProvider, Provider<DelegatingLogger> bundleProvider,
                                         Provider<SettingsSingleton> reasonProvider, Provider<TaskLogger> taskStatusProvider) {
        this.trackerProvider = trackerProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.serviceProvider = serviceProvider;
        this.bundleProvider = bundleProvider;
        this.reasonProvider = reasonProvider;
        this.taskStatusProvider = taskStatusProvider;
    }

    public static MembersInjector<TaskStopDialog> create(Provider<EventLogger> trackerProvider,
                                                         Provider<MaterialBase> repositoryProvider,
                                                         Provider<ScreenLogger> dataSourceProvider,
                                                         Provider<Logger> serviceProvider, Provider<DelegatingLogger> bundleProvider,
                                                         Provider<SettingsSingleton> reasonProvider, Provider<TaskLogger> taskStatusProvider) {
        return new TaskStopDialogMembersInjector(trackerProvider, repositoryProvider, dataSourceProvider, serviceProvider, bundleProvider, reasonProvider, taskStatusProvider);
    }

    public static void injectLogger(TaskStopDialog instance, TaskLogger taskStatusReporter) {
        instance.logger = taskStatusReporter;
    }

    public static void injectReasonProvider(TaskStopDialog instance, SettingsSingleton reasonProvider) {
        instance.reasonProvider = reasonProvider;
    }

    @Override
    public void injectMembers(TaskStopDialog instance) {
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, trackerProvider.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, repositoryProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, dataSourceProvider.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, serviceProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, bundleProvider.get());
        // The same SettingsSingleton provider feeds both this base field and reasonProvider below,
        // with a separate get call for each.
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, reasonProvider.get());
        injectLogger(instance, taskStatusProvider.get());
        injectReasonProvider(instance, reasonProvider.get());
    }
}
