/*
 * Runs printer operations as RxJava streams over a connection resolver and a Bluetooth state
 * source. connect reads one Bluetooth state and fails if it is off. Otherwise it resolves and
 * opens a connection, resetting and retrying once on failure. The opened connection is cached and
 * handed to resolveStatus on the next connect so it can be reused. setup and print act on a
 * connection the caller supplies, and disconnect resets the resolver and clears the cache.
 */
package printer.zebra.interactor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.util.List;

import lt.telnolor.printer.common.exceptions.PrinterException;

import app.printer.PrinterResolver;
import app.printer.PrinterText;
import app.printer.model.PrintPayload;
import app.printer.model.PrinterConnection;
import app.printer.model.PrinterCredentials;

import printer.bluetooth.BluetoothStateSource;
import printer.bluetooth.PrinterInteractor;

import timber.log.Timber;

public class ZebraPrinterInteractor implements PrinterInteractor {

  @NonNull
  private final BluetoothStateSource bluetoothState;

  @NonNull
  private final PrinterResolver connector;

  @NonNull
  private final PrinterText settings;

  /**
   * Null until a connect succeeds, and cleared again by disconnect or by a connect error.
   */
  @Nullable
  private PrinterConnection connection;


  public ZebraPrinterInteractor(@NonNull PrinterResolver connector, @NonNull BluetoothStateSource bluetoothState, @NonNull PrinterText settings) {
    this.connector = connector;
    this.bluetoothState = bluetoothState;
    this.settings = settings;
  }


  private void releaseConnection() throws Exception {
    connector.reset();
    connection = null;
  }

  private SingleSource<PrinterConnection> openConnection(PrinterCredentials session) throws Exception {
    Timber.tag("PRINTER").d("PrinterInteractorZebra: Establishing connection");
    // If resolving or opening throws, the field keeps its old value until onConnectionError clears
    // it.
    connection = this.connector.resolveStatus(session, connection).connect();
    return Single.just(connection);
  }

  private void onConnectionError(Throwable t) throws Exception {
    connector.reset();
    connection = null;
  }

  private SingleSource<PrinterConnection> configureConnection(PrinterConnection connection) throws Exception {
    // The returned connection is ignored and the passed one is emitted; ZebraPrinterConnection
    // returns the same instance anyway.
    connection.withSettings(settings);
    return Single.just(connection);
  }

  @Override
  public Single<PrinterConnection> print(@NonNull PrinterConnection connection, @NonNull List<PrintPayload> data) {
    // Deferred, so the bytes are built and written only on subscription, and again on each later
    // subscription.
    return Single.defer(() -> {
      ByteArrayOutputStream dataArray = new ByteArrayOutputStream();

      // Payloads are joined in list order and sent in one write; an empty list writes zero bytes.
      for (PrintPayload payload : data) {
        dataArray.write(payload.getBytes());
      }
      // The updated connection returned by write is ignored, so the caller gets back the one it
      // passed in.
      connection.write(dataArray.toByteArray());

      return Single.just(connection);
    });
  }

  @Override
  public Completable disconnect() {
    return Completable.fromAction(this::releaseConnection);
  }

  @Override
  public Single<PrinterConnection> setup(@NonNull PrinterConnection connection) {
    return Single.defer(() -> configureConnection(connection));
  }

  @Override
  public Single<PrinterConnection> connect(@NonNull PrinterCredentials session) {
    Timber.tag("PRINTER").d("PrinterInteractorZebra: makeConnection");
    // The first failure resets the resolver and clears the cache, and then retry resubscribes
    // once, which forces a new link; a second failure reaches the subscriber.
    Single<PrinterConnection> connectionSingle = Single.defer(() -> openConnection(session))
      .doOnError(this::onConnectionError)
      .retry(1L);

    Timber.d("MAKE CONNECTION");

    // observeFirst yields one state and completes, so singleOrError sees exactly one connection,
    // or the NoBluetooth error when the state is false.
    return bluetoothState
      .observeFirst()
      .flatMap(new Function<Boolean, Flowable<PrinterConnection>>() {
        @Override
        public Flowable<PrinterConnection> apply(Boolean enabled) throws Exception {
          if (!enabled) {
            throw new PrinterException.ConnPreconditionsNoBluetooth();
          }
          return connectionSingle.toFlowable();
        }
      }).singleOrError();
  }


}
