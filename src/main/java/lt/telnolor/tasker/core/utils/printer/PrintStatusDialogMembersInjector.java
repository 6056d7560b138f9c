/*
 * Dagger MembersInjector for PrintStatusDialog. It holds one Provider per injected field, and
 * injectMembers asks each provider for a value and writes it into the matching package-private
 * field through a static setter. The static create method only wraps the constructor. The setters
 * also work on their own, so other code can set a single field without the providers.
 */
package lt.telnolor.tasker.core.utils.printer;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.printer.PrinterService;
import app.printer.PrinterSettings;
import app.printer.PrinterStrings;
import printer.bluetooth.PrinterInteractor;
import printer.listener.ConnectionListeners;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

public final class PrintStatusDialogMembersInjector implements MembersInjector<PrintStatusDialog> {
    /**
     * Provider field names follow the provided types, while the dialog's fields keep their own
     * names, and injectMembers pairs them; for example, printerServiceProvider fills
     * basePresenter.
     */
    private final Provider<PrinterService> printerServiceProvider;
    private final Provider<ConnectionListeners> connectionListenersProvider;
    private final Provider<PrinterSettings> printControllerProvider;
    private final Provider<PrinterStrings> printerStringsProvider;
    private final Provider<PrinterInteractor> printerInteractorProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;

    /**
     * The providers are stored as given; none is called until injectMembers runs.
     */
    public PrintStatusDialogMembersInjector(
            Provider<PrinterService> printerServiceProvider,
            Provider<ConnectionListeners> connectionListenersProvider,
            Provider<PrinterSettings> printControllerProvider,
            Provider<PrinterStrings> printerStringsProvider,
            Provider<PrinterInteractor> printerInteractorProvider,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        this.printerServiceProvider = printerServiceProvider;
        this.connectionListenersProvider = connectionListenersProvider;
        this.printControllerProvider = printControllerProvider;
        this.printerStringsProvider = printerStringsProvider;
        this.printerInteractorProvider = printerInteractorProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    public static MembersInjector<PrintStatusDialog> create(
            Provider<PrinterService> printerServiceProvider,
            Provider<ConnectionListeners> connectionListenersProvider,
            Provider<PrinterSettings> printControllerProvider,
            Provider<PrinterStrings> printerStringsProvider,
            Provider<PrinterInteractor> printerInteractorProvider,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        return new PrintStatusDialogMembersInjector(
                printerServiceProvider,
                connectionListenersProvider,
                printControllerProvider,
                printerStringsProvider,
                printerInteractorProvider,
                schedulerProviderProvider);
    }

    /**
     * These setters write directly to the dialog's package-private fields, which works because
     * this class sits in the same package.
     */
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

    /**
     * Must run before the dialog's onCreate, since the presenter is built from these fields there.
     */
    @Override
    public void injectMembers(PrintStatusDialog instance) {
        // Each provider's get is called once per injection, and whether it returns a new or a
        // shared instance depends on the provider's scope. A provider returning null leaves that
        // field null, and the presenter built in onCreate then receives that null.
        setBasePresenter(instance, printerServiceProvider.get());
        setAnalyticsTracker(instance, connectionListenersProvider.get());
        setPrintController(instance, printControllerProvider.get());
        setMessageProvider(instance, printerStringsProvider.get());
        setPreferences(instance, printerInteractorProvider.get());
        setTaskLogger(instance, schedulerProviderProvider.get());
    }
}
