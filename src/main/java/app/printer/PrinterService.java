package app.printer;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.Toaster;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import printer.bluetooth.BluetoothStateSource;
import printer.bluetooth.PrinterInteractor;
import printer.listener.ConnectionListeners;
import app.printer.model.PrintPayload;
import app.printer.model.PrinterConnection;
import app.printer.model.PrinterCredentials;
import app.printer.model.PrinterError;

import io.reactivex.Flowable;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.reactivestreams.Publisher;

import timber.log.Timber;

/**
 * Central service that coordinates printer-related operations such as
 * connection management and print job execution.
 *
 * <br>
 * Responsibilities include:
 * <br>
 * • Managing printer connection lifecycle <br>
 * • Following Bluetooth state <br>
 * • Running one print job at a time <br>
 * • Showing printer status and errors to the user <br>
 * </br>
 */
public class PrinterService {
    @NonNull
    private final Toaster toaster;
    @NonNull
    private final SchedulerProvider schedulers;
    @NonNull
    private final PrinterInteractor interactor;
    @NonNull
    private final PrinterSettings settings;
    @NonNull
    private final BluetoothStateSource bluetoothStateSource;
    @NonNull
    private final ConnectionListeners listeners;
    @NonNull
    private final PrinterStrings strings;
    /**
     * Guards print so that only one print job runs at a time. It is set in onPrintStart and
     * cleared in onPrintFinish.
     */
    @NonNull
    private final AtomicBoolean busy = new AtomicBoolean(false);

    @Nullable
    private Disposable defaultPrinterSubscription;
    @Nullable
    private Disposable printSubscription;
    @Nullable
    private Disposable connectionSubscription;

    /**
     * Creates a new instance of {@code PrinterService} with all required dependencies.
     *
     * @param toaster UI feedback provider
     * @param schedulers Thread scheduler abstraction
     * @param interactor Printer interaction layer
     * @param settings User printer preferences
     * @param bluetoothStateSource Bluetooth state observer
     * @param listeners Connection listener aggregator
     * @param strings Printer messages
     */
    public PrinterService(@NonNull Toaster toaster,
                          @NonNull SchedulerProvider schedulers,
                          @NonNull PrinterInteractor interactor,
                          @NonNull PrinterSettings settings,
                          @NonNull BluetoothStateSource bluetoothStateSource,
                          @NonNull ConnectionListeners listeners,
                          @NonNull PrinterStrings strings) {
        this.toaster = toaster;
        this.schedulers = schedulers;
        this.interactor = interactor;
        this.settings = settings;
        this.bluetoothStateSource = bluetoothStateSource;
        this.listeners = listeners;
        this.strings = strings;
    }

    /**
     * Invoked when a connection attempt succeeds and the printer is ready to use.
     *
     * @param credentials Selected printer credentials
     * @param connection Active printer connection
     */
    private void onPrintStatus(PrinterCredentials credentials, PrinterConnection connection) throws Exception {
        Timber.tag(PrinterPreferenceKeys.LOG_TAG)
                .i("PrinterStatus: " + connection.getState());
        // Persists the printer so that later prints and Bluetooth reconnects use it.
        settings.setPrinter(credentials);
        toaster.showShort(strings.getConnectSuccessSavingMessage());
    }

    /**
     * Handles errors while changing the default printer.
     *
     * Resets stored printer credentials and shows the error message.
     */
    private void onPrintError(Throwable throwable) throws Exception {
        Timber.tag(PrinterPreferenceKeys.LOG_TAG)
                .e("Error: " + throwable);
        settings.setPrinter(PrinterCredentials.empty());
        PrinterError error = PrinterError.fromThrowable(throwable);
        toaster.showShort(PrinterError.toMessage(strings, error));
    }

    /**
     * Connects to the saved printer or disconnects from it.
     *
     * @param isOn Indicates desired connection state
     * @return Stream of the connection operation
     */
    private Publisher<PrinterConnection> connectPrinter(Boolean isOn) throws Exception {
        return (isOn
                ? interactor.connect(settings.getPrinter()).toFlowable()
                : interactor.disconnect().<PrinterConnection>toFlowable())
                .doOnError(error -> Timber.tag(PrinterPreferenceKeys.LOG_TAG).d("PrinterService: Error connecting printer with new state"))
                .onErrorResumeNext(Flowable.<PrinterConnection>empty());
    }

    /**
     * Handles successful completion of a print job.
     */
    private void onPrintComplete(PrinterConnection connection) throws Exception {
        listeners.notifyClosed();
        Timber.tag(PrinterPreferenceKeys.LOG_TAG)
                .d("Printing complete! PrinterStatus: " + connection.getState());

        toaster.showShort(strings.getCompleteMessage());
    }

    /**
     * Handles failure during printing.
     *
     * @param throwable Error encountered during the print job
     */
    private void onPrintFailure(Throwable throwable) throws Exception {
        Timber.tag(PrinterPreferenceKeys.LOG_TAG).e("Error: " + throwable);
        PrinterError error = PrinterError.fromThrowable(throwable);
        listeners.notifyStateChanged(error);
        toaster.showShort(PrinterError.toMessage(strings, error));
    }

    /**
     * Builds a print job from the provided payloads.
     *
     * @param payloads Receipt data to print
     * @param connection Active printer connection
     */
    private SingleSource<PrinterConnection> buildPrintJob(List<PrintPayload> payloads, PrinterConnection connection) throws Exception {
        return interactor.print(connection, payloads);
    }

    /**
     * Marks the printer as busy before execution begins.
     */
    private void onPrintStart(Disposable disposable) throws Exception {
        listeners.notifyReady();
        busy.set(true);
    }

    /**
     * Marks the printer as idle after print execution completes.
     */
    private void onPrintFinish() throws Exception {
        listeners.notifyReset();
        busy.set(false);
    }

    /**
     * Connects to the given printer and saves it as the default one on success.
     */
    public void changeDefaultPrinter(final @NonNull PrinterCredentials credentials) {
        Timber.tag(PrinterPreferenceKeys.LOG_TAG).d("PrinterService: changeDefaultPrinter");
        // A previous printer change is cancelled so that only the latest selection can save its
        // credentials.
        if (defaultPrinterSubscription != null) {
            defaultPrinterSubscription.dispose();
        }

        Timber.tag(PrinterPreferenceKeys.LOG_TAG).d("PrinterService: changeDefaultPrinter 2");

        // Connects and then runs setup on the IO scheduler. Results are delivered on the main
        // thread, which is where the toasts are shown.
        defaultPrinterSubscription = interactor.connect(credentials)
                .flatMap(interactor::setup)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(
                        status -> this.onPrintStatus(credentials, status),
                        throwable -> this.onPrintError(throwable));
    }

    /**
     * Connects to the saved printer when Bluetooth turns on and disconnects when it turns off.
     */
    public void openConnection() {
        Timber.tag(PrinterPreferenceKeys.LOG_TAG).d("PrinterConnection: open()");
        // A previous subscription is disposed before this field is replaced.
        if (connectionSubscription != null) {
            connectionSubscription.dispose();
        }
        connectionSubscription = bluetoothStateSource
                .observe()
                .subscribeOn(schedulers.ioScheduler())
                .flatMap(this::connectPrinter)
                .observeOn(schedulers.ioScheduler())
                .subscribe(
                        status -> Timber.tag(PrinterPreferenceKeys.LOG_TAG).d("PrinterService: Success connecting printer"),
                        error -> Timber.tag(PrinterPreferenceKeys.LOG_TAG).d("PrinterService: Error connecting printer with new state"));
    }

    /**
     * Disconnects from the active printer and disposes subscriptions.
     */
    @SuppressLint("CheckResult")
    public void disconnect() {
        // The disconnect result is not kept. It only logs success or failure.
        interactor
                .disconnect()
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(() -> Timber.tag(PrinterPreferenceKeys.LOG_TAG)
                                .d("PrinterService: Success disconnecting from printer"),
                        throwable -> Timber.tag(PrinterPreferenceKeys.LOG_TAG)
                                .w("PrinterService: Error trying to disconnect from printer"));

        // Both subscriptions are disposed, so the Bluetooth state no longer triggers reconnects.
        // The print subscription is left running.
        if (defaultPrinterSubscription != null) {
            defaultPrinterSubscription.dispose();
        }

        if (connectionSubscription != null) {
            connectionSubscription.dispose();
        }
    }

    /**
     * Prints a list of receipts if the printer is not busy and all receipts are valid.
     *
     * @param payloads Receipt data to print
     */
    public void print(final @NonNull List<PrintPayload> payloads) {
        // Rejects the request while a job is running. The check and the later set of busy are
        // separate steps, not one atomic step.
        if (busy.get()) {
            Timber.tag(PrinterPreferenceKeys.LOG_TAG).e(new IllegalStateException("Printer is already busy!"));
            toaster.showShort(strings.getPrintRejectedMessage());
            return;
        }

        // One null or empty-text payload rejects the whole batch, and nothing is printed.
        for (PrintPayload payload : payloads) {
            if (payload == null || payload.getText().isEmpty()) {
                Timber.tag(PrinterPreferenceKeys.LOG_TAG).e(new IllegalStateException("Trying to print invalid receipt!"));
                toaster.showShort(strings.getPrintRejectedMessage());
                return;
            }
        }

        // Disposes the previous print subscription before starting a new one.
        if (printSubscription != null) {
            printSubscription.dispose();
        }

        // Each print connects to the saved printer and then sends the payloads. The work runs on
        // IO and the callbacks on the main thread.
        printSubscription = interactor
                .connect(settings.getPrinter())
                .flatMap(connection -> buildPrintJob(payloads, connection))
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .doOnSubscribe(this::onPrintStart)
                .doFinally(this::onPrintFinish)
                .subscribe(this::onPrintComplete, this::onPrintFailure);
    }
}
