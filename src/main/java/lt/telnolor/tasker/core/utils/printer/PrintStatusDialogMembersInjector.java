package lt.telnolor.tasker.core.utils.printer;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.printer.PrinterService;
import app.printer.PrinterSettings;
import app.printer.PrinterStrings;
import printer.bluetooth.PrinterInteractor;
import printer.listener.ConnectionListeners;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/**
 * Dagger members injector for PrintStatusDialog. Each field gets a fresh value from its Provider
 * on every call to injectMembers.
 */
public final class PrintStatusDialogMembersInjector implements MembersInjector<PrintStatusDialog> {
    private final Provider<PrinterService> presenterProvider;
    private final Provider<ConnectionListeners> analyticsProvider;
    private final Provider<PrinterSettings> printControllerProvider;
    private final Provider<PrinterStrings> messagesProvider;
    private final Provider<PrinterInteractor> preferencesProvider;
    private final Provider<SchedulerProvider> taskLoggerProvider;

    public PrintStatusDialogMembersInjector(
            Provider<PrinterService> presenterProvider,
            Provider<ConnectionListeners> analyticsProvider,
            Provider<PrinterSettings> printControllerProvider,
            Provider<PrinterStrings> messagesProvider,
            Provider<PrinterInteractor> preferencesProvider,
            Provider<SchedulerProvider> taskLoggerProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
        this.printControllerProvider = printControllerProvider;
        this.messagesProvider = messagesProvider;
        this.preferencesProvider = preferencesProvider;
        this.taskLoggerProvider = taskLoggerProvider;
    }

    public static MembersInjector<PrintStatusDialog> create(
            Provider<PrinterService> presenterProvider,
            Provider<ConnectionListeners> analyticsProvider,
            Provider<PrinterSettings> printControllerProvider,
            Provider<PrinterStrings> messagesProvider,
            Provider<PrinterInteractor> preferencesProvider,
            Provider<SchedulerProvider> taskLoggerProvider) {
        return new PrintStatusDialogMembersInjector(
                presenterProvider,
                analyticsProvider,
                printControllerProvider,
                messagesProvider,
                preferencesProvider,
                taskLoggerProvider);
    }

    public static void setBasePresenter(
            PrintStatusDialog instance,
            PrinterService basePresenter) {
        instance.basePresenter = basePresenter;
    }

    public static void setMessageProvider(
            PrintStatusDialog instance,
            PrinterStrings messageProvider) {
        instance.messageProvider = messageProvider;
    }

    public static void setPreferences(
            PrintStatusDialog instance,
            PrinterInteractor preferences) {
        instance.preferences = preferences;
    }

    public static void setPrintController(
            PrintStatusDialog instance,
            PrinterSettings printController) {
        instance.printController = printController;
    }

    public static void setAnalyticsTracker(
            PrintStatusDialog instance,
            ConnectionListeners analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void setTaskLogger(
            PrintStatusDialog instance,
            SchedulerProvider taskLogger) {
        instance.taskLogger = taskLogger;
    }

    @Override
    public void injectMembers(PrintStatusDialog instance) {
        setBasePresenter(instance, presenterProvider.get());
        setAnalyticsTracker(instance, analyticsProvider.get());
        setPrintController(instance, printControllerProvider.get());
        setMessageProvider(instance, messagesProvider.get());
        setPreferences(instance, preferencesProvider.get());
        setTaskLogger(instance, taskLoggerProvider.get());
    }
}
