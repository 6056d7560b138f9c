/*
 * Dagger members injector that fills a PrinterSelectDialog. Six base-dialog fields are set through
 * BaseDialogFragment_MembersInjector, and the printer field is assigned directly. One Provider per
 * dependency is stored at construction, and get() is called on each only inside injectMembers.
 * Whether each injection receives a new instance or a shared one therefore depends on how those
 * providers are bound. The static injectPrinter lets other generated code set the printer field
 * alone.
 */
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

public final class PrinterSelectDialogInjector implements MembersInjector<PrinterSelectDialog> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<MaterialBase> repositoryProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  private final Provider<SettingsSingleton> settingsProvider;

  private final Provider<PrinterService> printerProvider;

  /**
   * The parameter order decides which field each value reaches.
   */
  public PrinterSelectDialogInjector(
      Provider<EventLogger> eventLoggerProvider,
      Provider<MaterialBase> repositoryProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<PrinterService> printerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.repositoryProvider = repositoryProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.settingsProvider = settingsProvider;
    this.printerProvider = printerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it adds nothing beyond
   * constructing the injector.
   */
  public static MembersInjector<PrinterSelectDialog> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<MaterialBase> repositoryProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<PrinterService> printerProvider) {
    return new PrinterSelectDialogInjector(eventLoggerProvider, repositoryProvider, screenLoggerProvider, loggerProvider, delegatingLoggerProvider, settingsProvider, printerProvider);
  }

  /**
   * Assigns the package-private printer field directly, which is only possible because this class
   * is in the same package as the dialog.
   */
  public static void injectPrinter(PrinterSelectDialog instance, PrinterService printer) {
    instance.printer = printer;
  }

  @Override
  public void injectMembers(PrinterSelectDialog instance) {
    // Values pair up by position. The Logger provider feeds injectPrefs, the DelegatingLogger
    // feeds injectEventHelper, and the SettingsSingleton feeds injectOtherHelper. Swapping
    // constructor arguments or these calls would put values into the wrong fields, or fail to
    // compile if the types differ.
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, repositoryProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    // The subclass field is set last, after all base-dialog fields are in place.
    injectPrinter(instance, printerProvider.get());
  }
}
