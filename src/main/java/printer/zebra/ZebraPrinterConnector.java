/*
 * Decides whether a printer connection can be reused or must be replaced by a new Bluetooth link,
 * and holds the one link it last created. resolveStatus either returns the connection it was given
 * or closes the held link through reset and wraps a new, unopened link for the caller to open.
 * reset closes and forgets the link, and it logs close failures instead of throwing them.
 */
package printer.zebra;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.ConnectionException;

import lt.telnolor.printer.common.exceptions.PrinterException;

import app.printer.PrinterResolver;
import app.printer.model.PrinterConnection;
import app.printer.model.PrinterCredentials;
import app.printer.model.PrinterState;

import printer.zebra.connection.ZebraPrinterConnection;

import timber.log.Timber;

public class ZebraPrinterConnector implements PrinterResolver {


    @Nullable
    private BluetoothConnection connection;


    @Override
    public void reset() {
        Timber.tag("PRINTER").d("PrinterConnector: Invalidating connection");
        if (connection == null) {
            return;
        }

        try {
            connection.close();
        } catch (ConnectionException e) {
            Timber.tag("PRINTER").e(e, "PrinterConnector: Error invalidating connection");
        }

        connection = null;
    }

    @Override
    @NonNull
    public PrinterConnection resolveStatus(@NonNull PrinterCredentials session, @Nullable PrinterConnection connection) {
        // Complete credentials are needed only when there is no connection; when a connection is
        // passed, the checks below decide.
        if (connection == null && !session.isComplete()) {
            Timber.tag("PRINTER").w("PrinterConnector: Invalid credentials, skipping association");
            throw new PrinterException.ConnPreconditionsMissingCredentials();
        }

        // Reuse needs equal credentials and a state other than CLOSED or ERROR; for example, a
        // READY connection for the same session is returned unchanged.
        if (connection != null && session.equals(connection.getSession()) && connection.getState() != PrinterState.CLOSED && connection.getState() != PrinterState.ERROR) {
            Timber.tag("PRINTER").d("PrinterConnector: Reusing same connection");
            return connection;
        }

        Timber.tag("PRINTER").d("PrinterConnector: Establishing new connection");
        // The previous connection is closed before it is replaced.
        reset();
        // The link is created but not opened; ZebraPrinterConnection.connect opens it.
        this.connection = new BluetoothConnection(session.getAddress());

        return ZebraPrinterConnection.create(this.connection, session);
    }
}
