/*
 * Reactive contract for driving a printer: connect builds a connection from credentials, setup and
 * print take a connection and emit one, and disconnect releases it, with results delivered as
 * Single or Completable.
 */
package printer.bluetooth;

import androidx.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import app.printer.model.PrintPayload;
import app.printer.model.PrinterConnection;
import app.printer.model.PrinterCredentials;

public interface PrinterInteractor {

    Single<PrinterConnection> connect(@NonNull PrinterCredentials session);

    Single<PrinterConnection> print(@NonNull PrinterConnection connection, @NonNull List<PrintPayload> data);

    Single<PrinterConnection> setup(@NonNull PrinterConnection connection);

    Completable disconnect();
}
