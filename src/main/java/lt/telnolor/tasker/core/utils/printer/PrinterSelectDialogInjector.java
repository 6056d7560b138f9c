package lt.telnolor.tasker.core.utils.printer;

import javax.inject.Provider;

import lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

import app.task.repository.MaterialBase;
import app.logging.Logger;
import app.printer.PrinterService;

import dagger.MembersInjector;

/**
 * Member injector for PrinterSelectDialog: fills the base-class fields first, then the printer
 * service.
 */
public final class PrinterSelectDialogInjector implements MembersInjector<PrinterSelectDialog> {
  private final Provider<EventLogger> sessionProvider;

  private final Provider<MaterialBase> repositoryProvider;

  private final Provider<ScreenLogger> routerProvider;

  private final Provider<Logger> clientProvider;

  private final Provider<DelegatingLogger> analyticsProvider;

  private final Provider<SettingsSingleton> settingsProvider;

  private final Provider<PrinterService> printerProvider;

  /**
   * Provider names do not match their types (for example sessionProvider holds an EventLogger);
   * the parameter order, not the names, decides which field each value reaches.
   */
  public PrinterSelectDialogInjector(
      Provider<EventLogger> sessionProvider,
      Provider<MaterialBase> repositoryProvider,
      Provider<ScreenLogger> routerProvider,
      Provider<Logger> clientProvider,
      Provider<DelegatingLogger> analyticsProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<PrinterService> printerProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
    this.clientProvider = clientProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
    this.printerProvider = printerProvider;
  }

  public static MembersInjector<PrinterSelectDialog> create(
      Provider<EventLogger> sessionProvider,
      Provider<MaterialBase> repositoryProvider,
      Provider<ScreenLogger> routerProvider,
      Provider<Logger> clientProvider,
      Provider<DelegatingLogger> analyticsProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<PrinterService> printerProvider) {
    return new PrinterSelectDialogInjector(sessionProvider, repositoryProvider, routerProvider, clientProvider, analyticsProvider, settingsProvider, printerProvider);
  }

  public static void injectPrinter(PrinterSelectDialog instance, PrinterService printer) {
    instance.printer = printer;
  }

  /**
   * Each call draws a fresh value from every provider, so scoping is decided by the providers, not
   * here.
   */
  @Override
  public void injectMembers(PrinterSelectDialog instance) {
    // Base-class fields are injected before the subclass field, keeping the same order as the
    // class hierarchy.
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, sessionProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, repositoryProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, routerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, clientProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, analyticsProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    injectPrinter(instance, printerProvider.get());
  }
}
