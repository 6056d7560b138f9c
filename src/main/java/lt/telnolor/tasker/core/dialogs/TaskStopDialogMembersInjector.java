/*
 * Dagger MembersInjector for TaskStopDialog that takes seven Providers. It fills the base class's
 * six injected fields through BaseDialogFragment_MembersInjector, then this class's logger and
 * reasonProvider fields. create and the constructor only store the providers; each injectMembers
 * call then pulls values from them. The SettingsSingleton provider serves two fields, so it is
 * called twice per injection. Whether both calls return the same instance depends on how that
 * provider is scoped.
 */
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

public final class TaskStopDialogMembersInjector implements MembersInjector<TaskStopDialog> {
    private final Provider<EventLogger> trackerProvider;
    private final Provider<MaterialBase> repositoryProvider;
    private final Provider<ScreenLogger> screenLoggerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<DelegatingLogger> delegatingLoggerProvider;
    /**
     * Used for both the base class's injectOtherHelper and this class's reasonProvider field.
     */
    private final Provider<SettingsSingleton> reasonProvider;
    /**
     * Despite its name, this supplies the TaskLogger assigned to the dialog's logger field.
     */
    private final Provider<TaskLogger> taskStatusProvider;

    public TaskStopDialogMembersInjector(Provider<EventLogger> trackerProvider,
                                         Provider<MaterialBase> repositoryProvider,
                                         Provider<ScreenLogger> screenLoggerProvider,
                                         Provider<Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider,
                                         Provider<SettingsSingleton> reasonProvider, Provider<TaskLogger> taskStatusProvider) {
        this.trackerProvider = trackerProvider;
        this.repositoryProvider = repositoryProvider;
        this.screenLoggerProvider = screenLoggerProvider;
        this.loggerProvider = loggerProvider;
        this.delegatingLoggerProvider = delegatingLoggerProvider;
        this.reasonProvider = reasonProvider;
        this.taskStatusProvider = taskStatusProvider;
    }

    public static MembersInjector<TaskStopDialog> create(Provider<EventLogger> trackerProvider,
                                                         Provider<MaterialBase> repositoryProvider,
                                                         Provider<ScreenLogger> screenLoggerProvider,
                                                         Provider<Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider,
                                                         Provider<SettingsSingleton> reasonProvider, Provider<TaskLogger> taskStatusProvider) {
        return new TaskStopDialogMembersInjector(trackerProvider, repositoryProvider, screenLoggerProvider, loggerProvider, delegatingLoggerProvider, reasonProvider, taskStatusProvider);
    }

    /**
     * The parameter name differs, but this sets the dialog's logger field, which recordEvent uses.
     */
    public static void injectLogger(TaskStopDialog instance, TaskLogger taskStatusReporter) {
        instance.logger = taskStatusReporter;
    }

    public static void injectReasonProvider(TaskStopDialog instance, SettingsSingleton reasonProvider) {
        instance.reasonProvider = reasonProvider;
    }

    @Override
    public void injectMembers(TaskStopDialog instance) {
        // Base-class fields are injected first, and the subclass's own fields after them.
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, trackerProvider.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, repositoryProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, reasonProvider.get());
        injectLogger(instance, taskStatusProvider.get());
        // This calls reasonProvider.get() a second time, separate from the call passed to
        // injectOtherHelper above.
        injectReasonProvider(instance, reasonProvider.get());
    }
}
