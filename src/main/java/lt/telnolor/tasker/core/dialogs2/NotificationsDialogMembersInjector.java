/*
 * A Dagger members injector that fills NotificationsDialog from six providers. injectMembers sets
 * the BaseDialogFragment fields first through BaseDialogFragment_MembersInjector, then sets the
 * dialog's own analytics3 logger. loggerProvider is called twice, once for the base class and once
 * for analytics3.
 */
package lt.telnolor.tasker.core.dialogs2;

import javax.inject.Provider;
import app.logging.Logger;
import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class NotificationsDialogMembersInjector implements MembersInjector<NotificationsDialog> {
  private final Provider<EventLogger> analyticsProvider;
  private final Provider<MaterialBase> taskRepositoryProvider;
  private final Provider<ScreenLogger> eventTrackerProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<DelegatingLogger> delegatingLoggerProvider;
  private final Provider<SettingsSingleton> settingsProvider;

  /**
   * The constructor and create take the providers in the same order; a caller that swaps two
   * providers of the same type would still compile.
   */
  public NotificationsDialogMembersInjector(
      Provider<EventLogger> analyticsProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<ScreenLogger> eventTrackerProvider,
      Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsProvider) {
    this.analyticsProvider = analyticsProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.loggerProvider = loggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<NotificationsDialog> create(
      Provider<EventLogger> analyticsProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<ScreenLogger> eventTrackerProvider,
      Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsProvider) {
    return new NotificationsDialogMembersInjector(
        analyticsProvider,
        taskRepositoryProvider,
        eventTrackerProvider,
        loggerProvider,
        delegatingLoggerProvider,
        settingsProvider);
  }

  /**
   * Writes the package-private analytics3 field, so this class must stay in the dialog's package.
   */
  public static void injectAnalytics(NotificationsDialog instance, Logger analytics) {
    instance.analytics3 = analytics;
  }

  @Override
  public void injectMembers(NotificationsDialog instance) {
    // Each line calls its provider's get() separately; the base class fields are set before the
    // subclass field.
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    // The base class's prefs slot receives the value from loggerProvider.
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    // A second loggerProvider call fills analytics3, which the item listener uses to log row taps.
    injectAnalytics(instance, loggerProvider.get());
  }
}
