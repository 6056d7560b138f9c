/*
 * Drives the print status view from two sources: the connection attempt started by retry and the
 * printer events delivered to listener. retry opens a connection to the selected printer on the io
 * scheduler and reports on the main scheduler, setting ready to true on success and to false at
 * start or on failure. onStart registers listener and reconnects only when ready is false, so
 * restoreState has to run before onStart to skip a reconnect; onStop unregisters and disposes the
 * attempt.
 */
package app.printer.status;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.printer.PrinterService;
import app.printer.PrinterSettings;
import app.printer.PrinterStrings;
import app.printer.model.PrintPayload;
import app.printer.model.PrintPayloads;
import app.printer.model.PrinterConnection;
import app.printer.model.PrinterCredentials;
import app.printer.model.PrinterError;
import common.ValueSource;

import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import lt.telnolor.printer.common.exceptions.PrinterException;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

import printer.bluetooth.PrinterInteractor;
import printer.listener.ConnectionListener;
import printer.listener.ConnectionListeners;

/**
 * Connects to the selected printer and shows the connection and print status in the view.
 */
public class PrintStatusPresenter implements PrintStatusContract.Presenter {

	private static final int PROGRESS_STEP = 1;
	/**
	 * Bundle key under which saveState stores ready and restoreState reads it back, defaulting to
	 * false.
	 */
	private static final String READY_KEY = "BUNDLE_KEY_IS_PRINTER_READY";

	@NonNull
	private final PrinterSettings printer;
	@NonNull
	private final PrinterService jobs;
	@NonNull
	private final ValueSource<PrintStatusContract.View> view;
	@NonNull
	private final PrinterStrings strings;
	@NonNull
	private final PrinterInteractor connector;
	@NonNull
	private final SchedulerProvider schedulers;
	@NonNull
	private final ConnectionListeners events;

	/**
	 * True once a connection has opened, cleared again when a new attempt starts or fails;
	 * restoreState replaces the object instead of setting it.
	 */
	@NonNull
	AtomicBoolean ready = new AtomicBoolean(false);
	@Nullable
	private Disposable connection = null;

	/**
	 * Receives printer events while registered between onStart and onStop; each callback catches
	 * and prints exceptions thrown by the view update, so they do not propagate to the caller.
	 */
	@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
	public final ConnectionListener listener = new ConnectionListener() {
		@Override
		public void onReady() {
			try {
				view.acceptIfPresent(this::showProgressStatus);
			} catch (Exception xo) {
				xo.printStackTrace();
			}
		}

		@Override
		public void onStateChanged(@NonNull final PrinterError error) {
			try {
				view.acceptIfPresent(v -> showPrintError(error, v));
			} catch (Exception xo) {
				xo.printStackTrace();
			}
		}

		@Override
		public void onClosed() {
			try {
				view.acceptIfPresent(this::showChecking);
			} catch (Exception xo) {
				xo.printStackTrace();
			}
		}

		@Override
		public void onReset() {
		}

		private void showPrintError(final PrinterError error, final PrintStatusContract.View view1) throws Exception {
			view1.showStatus(PrintStatusViewModel.ofPrintError(strings, error));
		}

		private void showProgressStatus(final PrintStatusContract.View view1) throws Exception {
			view1.showStatus(PrintStatusViewModel.ofProgress(strings));
		}

		private void showChecking(final PrintStatusContract.View view) throws Exception {
			view.showStatus(PrintStatusViewModel.ofChecking(strings));
			view.showProgress(PROGRESS_STEP);
		}
	};

	public PrintStatusPresenter(@NonNull final PrinterSettings printer,
                         @NonNull final PrinterService jobs,
                         @NonNull final ValueSource<PrintStatusContract.View> view,
                         @NonNull final PrinterStrings strings,
                         @NonNull final PrinterInteractor connector,
                         @NonNull final SchedulerProvider schedulers,
                         @NonNull final ConnectionListeners events) {
		this.printer = printer;
		this.jobs = jobs;
		this.view = view;
		this.strings = strings;
		this.connector = connector;
		this.schedulers = schedulers;
		this.events = events;
	}

	/**
	 * Runs for each credential set the printer settings emit; incomplete credentials (empty name
	 * or address) fail with ConnPreconditionsMissingCredentials, which onConnectError maps to
	 * MISSING_CREDENTIALS.
	 */
	private SingleSource<PrinterConnection> openConnection(final PrinterCredentials credentials) throws Exception {
		if (!credentials.isComplete()) {
			throw new PrinterException.ConnPreconditionsMissingCredentials();
		}
		return connector.connect(credentials);
	}

	private void notifyConnected(final PrintStatusContract.View view) throws Exception {
		view.showStatus(PrintStatusViewModel.ofConnecting(strings));
	}

	/**
	 * Success path: records the open connection in ready, which saveState persists, then shows the
	 * ofConnecting model with submit enabled.
	 */
	private void onConnecting(final PrinterConnection conn) throws Exception {
		ready.set(true);
		view.acceptIfPresent(this::notifyConnected);
	}

	private void notifyError(final PrinterError error, final PrintStatusContract.View view) throws Exception {
		view.showStatus(PrintStatusViewModel.ofError(strings, error));
	}

	/**
	 * Failure path for any error in the chain, including missing credentials; an OpeningError, for
	 * example, becomes ERROR_OPEN_CONNECTION and the view gets an ofError model with try-again
	 * shown.
	 */
	private void onConnectError(final Throwable xo) throws Exception {
		ready.set(false);
		final PrinterError error = PrinterError.fromThrowable(xo);
		view.acceptIfPresent(v -> notifyError(error, v));
	}

	@Override
	public void onStart() {
		events.addListener(listener);

		// Skips reconnecting when a connection already opened or a restored bundle said so.
		if (!ready.get()) {
			retry();
		}
	}

	@Override
	public void onStop() {
		events.removeListener(listener);

		if (connection != null) {
			connection.dispose();
		}
	}

	@Override
	public void restoreState(@NonNull final Bundle bundle) {
		// A missing key yields false, which makes the next onStart reconnect.
		ready = new AtomicBoolean(bundle.getBoolean(READY_KEY, false));
	}

	@Override
	public void saveState(@NonNull final Bundle bundle) {
		bundle.putBoolean(READY_KEY, ready.get());
	}

	@Override
	public void retry() {
		if (connection != null) {
			connection.dispose();
		}

		// Credential lookup and connect run on the io scheduler; results and both handlers passed
		// to subscribe run on the main scheduler.
		connection = printer
			.observePrinter()
			.flatMap(this::openConnection)
			.subscribeOn(schedulers.ioScheduler())
			.observeOn(schedulers.mainScheduler())
			.doOnSubscribe(new Consumer<Disposable>() {
				@Override
				public void accept(final Disposable disposable) throws Exception {
					// Runs when the chain is subscribed, before any result: clears ready and shows
					// the ofReady model with progress visible.
					ready.set(false);
					view.acceptIfPresent(this::showReady);
				}

				private void showReady(final PrintStatusContract.View view) throws Exception {
					view.showStatus(PrintStatusViewModel.ofReady(strings));
				}
			})
			.subscribe(printerConnection -> onConnecting(printerConnection), e -> onConnectError(e));
	}

	@Override
	public void sendPayloads(@NonNull final List<String> lines) {
		List<PrintPayload> data = new ArrayList<>();
		// Each line becomes one text payload in list order; an empty input passes an empty list to
		// print.
		for (String line : lines) {
			data.add(PrintPayloads.fromText(line));
		}

		jobs.print(data);
	}
}
