/*
 * Registers the printer stack in the Dagger graph, and every binding here is a singleton. It
 * provides Bluetooth state monitoring, printer message strings, a Zebra connector and interactor,
 * settings stored in their own SharedPreferences file, connection listeners, and a PrinterService
 * that combines them. Dagger builds the dependencies in order: the interactor needs the resolver
 * and the Bluetooth source, the settings need the named preferences, and the service needs all of
 * these plus a Toaster and a SchedulerProvider. Those last two, like the Application, come from
 * the included AppModule or elsewhere in the graph.
 */
package lt.telnolor.tasker.core.di3;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import javax.inject.Named;
import javax.inject.Singleton;

import common.Toaster;

import dagger.Module;
import dagger.Provides;

import lt.telnolor.tasker.core.di2.AppModule;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.printer.PrintMessages;
import lt.telnolor.tasker.core.utils.printer.PrinterFileProvider;

import app.printer.PrinterResolver;
import app.printer.PrinterService;
import app.printer.PrinterSettings;
import app.printer.PrinterStrings;

import printer.bluetooth.BluetoothStateMonitor;
import printer.bluetooth.BluetoothStateSource;
import printer.bluetooth.PrinterInteractor;
import printer.listener.ConnectionListeners;
import printer.zebra.ZebraPrinterConnector;
import printer.zebra.interactor.ZebraPrinterInteractor;

@Module(includes = {AppModule.class})
public class PrinterModule {
    // This qualifier keeps the printer preferences separate from any other SharedPreferences
    // binding. providePrinterSettings and providePrinterPreferences must use the same string, or
    // Dagger cannot match them.
    public static final String PRINTER_PREFS_QUALIFIER = "NAMED_SHARED_PREFS_PRINTER";

    @Singleton
    @Provides
    public BluetoothStateSource provideBluetoothStateSource(@NonNull final Application application, @NonNull SchedulerProvider schedulerProvider) {
        return new BluetoothStateMonitor(application, schedulerProvider);
    }

    @Singleton
    @Provides
    @NonNull
    public PrinterStrings providePrinterStrings(@NonNull final Application application) {
        return new PrintMessages(application);
    }

    @Singleton
    @Provides
    public PrinterResolver providePrinterResolver() {
        return new ZebraPrinterConnector();
    }

    @Singleton
    @Provides
    public PrinterInteractor providePrinterInteractor(@NonNull final Application application, PrinterResolver printerResolver, BluetoothStateSource bluetoothStateSource) {
        // PrinterFileProvider is built here instead of being injected. Because this method is
        // @Singleton, the component holds one interactor with its own file provider.
        return new ZebraPrinterInteractor(printerResolver, bluetoothStateSource, new PrinterFileProvider(application));
    }

    @Singleton
    @Provides
    public PrinterSettings providePrinterSettings(@Named(PRINTER_PREFS_QUALIFIER) @NonNull SharedPreferences prefs) {
        return new PrinterSettings(prefs);
    }

    @Singleton
    @Provides
    @NonNull
    public PrinterService providePrinterService(PrinterSettings prefs, Toaster toaster, BluetoothStateSource bluetoothStateSource, SchedulerProvider schedulerProvider, ConnectionListeners connectionListeners, PrinterInteractor printerInteractor, PrinterStrings printerStrings) {
        // The arguments are passed in a different order from this method's parameters. The
        // PrinterService constructor takes the toaster first and the settings fourth, so check its
        // signature before reordering.
        return new PrinterService(toaster, schedulerProvider, printerInteractor, prefs, bluetoothStateSource, connectionListeners, printerStrings);
    }

    @Provides
    @Named(PRINTER_PREFS_QUALIFIER)
    @Singleton
    public SharedPreferences providePrinterPreferences(@NonNull Application app) {
        return app.getSharedPreferences(
                "printer_preferences",
                Context.MODE_MULTI_PROCESS
        );
    }

    @Singleton
    @Provides
    public ConnectionListeners provideConnectionListeners() {
        return new ConnectionListeners();
    }
}
