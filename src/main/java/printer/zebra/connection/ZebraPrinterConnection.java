/*
 * Wraps a Zebra SDK link as an immutable printer connection whose state changes are returned as
 * new instances. Those instances share the same link and credentials. connect opens the link,
 * switches a line-print printer to ZPL and requires a ready status. write sends bytes and checks
 * status again, withSettings uploads font and config files, and close shuts the link. SDK failures
 * are rethrown as the matching PrinterException subtype.
 */
package printer.zebra.connection;

import androidx.annotation.NonNull;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.device.FileUtil;
import com.zebra.sdk.printer.PrinterStatus;
import com.zebra.sdk.printer.SGD;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.ZebraPrinterFactory;
import com.zebra.sdk.printer.ZebraPrinterLanguageUnknownException;

import lt.telnolor.printer.common.exceptions.PrinterException;

import app.printer.PrinterText;
import app.printer.model.PrinterConnection;
import app.printer.model.PrinterCredentials;
import app.printer.model.PrinterState;

import timber.log.Timber;

public class ZebraPrinterConnection implements PrinterConnection {


    @NonNull
    private final Connection connection;

    @NonNull
    private final PrinterCredentials credentials;

    /**
     * Fixed for each instance; withState makes copies that share one Connection, so closing any
     * copy closes the link for all of them.
     */
    @NonNull
    private final PrinterState state;

    private ZebraPrinterConnection(@NonNull PrinterCredentials session, @NonNull Connection connection, @NonNull PrinterState state) {
        this.credentials = session;
        this.connection = connection;
        this.state = state;
    }


    // A printer left in line print mode is switched to ZPL and the setting is saved.
    private void configureLanguage(ZebraPrinter printer, Connection connection){
        // The setting is read once for the log line and again for the comparison. Connection
        // errors here are printed and swallowed, so connect continues with whatever language is
        // active.
        try {
            Timber.tag("PRINTER").d(String.format("%s %s", "OpenMethod", SGD.GET("device.languages", connection )));
            if(SGD.GET("device.languages", connection ).equals("line_print")){
                printer.sendCommand("! U1 setvar \"device.languages\" \"zpl\"\r\n");
                printer.sendCommand("~jc^xa^jus^xz");
            }
        } catch (ConnectionException e) {
            e.printStackTrace();
        }

    }

    private PrinterConnection withState(PrinterState newState){
        return new ZebraPrinterConnection(credentials,connection, newState);
    }

    public static PrinterConnection create(@NonNull Connection con, @NonNull PrinterCredentials session) {
        // New connections start INITIAL and unopened.
        return new ZebraPrinterConnection(session, con, PrinterState.INITIAL);
    }

    public static PrinterState statusToState(@NonNull PrinterStatus status) {
        // There is no partial state: any status that is not ready to print becomes ERROR.
        if (status.isReadyToPrint) {
            return PrinterState.READY;
        }
        return PrinterState.ERROR;
    }


    @Override
    @NonNull
    public PrinterConnection connect() {
        try {
            Timber.tag("PRINTER").d("PrinterConnection: open()");

            // The link must be open before getInstance, because the factory queries the printer
            // over it to detect its language.
            connection.open();
            ZebraPrinter printer = ZebraPrinterFactory.getInstance(connection);
            configureLanguage(printer, connection);
            PrinterState state = statusToState(printer.getCurrentStatus());

            if (state != PrinterState.READY) {
                throw new PrinterException.PrinterStatusNotReady(state);
            }

            // Returns a READY copy, and this instance keeps its old state.
            return withState(state);
        } catch (ConnectionException | ZebraPrinterLanguageUnknownException e) {
            throw new PrinterException.OpeningError(e);
        }
    }

    @Override
    @NonNull
    public PrinterCredentials getSession() {
        return credentials;
    }

    @Override
    @NonNull
    public PrinterConnection withSettings(@NonNull PrinterText settings) {
        String fontPath = settings.getFontPath();
        String configPath = settings.getConfigPath();

        // Empty paths are rejected before any I/O is done.
        if (fontPath.isEmpty() || configPath.isEmpty()) {
            throw new PrinterException.SetupError(new IllegalStateException("Font or config path not found"));
        }


        try {
            // ZPL is set unconditionally, and the font file is sent before the config file.
            SGD.SET("device.languages", "zpl", connection);
            FileUtil fileUtil = ZebraPrinterFactory.getInstance(connection);
            fileUtil.sendFileContents(fontPath);
            fileUtil.sendFileContents(configPath);
            // write runs its own status check, so setup also fails if the printer is not ready
            // afterwards.
            write("^XA^ZZ0,N^XZ".getBytes());
        } catch (ConnectionException | ZebraPrinterLanguageUnknownException e) {
            throw new PrinterException.SetupError(e);
        }


        // Returns this instance, so the state stays as it was, unlike the other operations.
        return this;
    }

    @Override
    @NonNull
    public PrinterConnection close() {

        try {
            Timber.tag("PRINTER").d("PrinterConnection: close()");
            connection.close();
        } catch (ConnectionException e) {
            throw new PrinterException.CloseError(e);
        }

        // The CLOSED copy fails the reuse check in ZebraPrinterConnector, so the next connect
        // builds a new link.
        return withState(PrinterState.CLOSED);
    }

    @Override
    @NonNull
    public PrinterState getState() {
        return state;
    }

    @Override
    @NonNull
    public PrinterConnection write(byte[] content) {
        try {
            Timber.tag("PRINTER").d("PrinterConnection: write()");
            connection.write(content);
            // Status is queried after each write through a fresh getInstance call on the same
            // link.
            PrinterStatus currentStatus = ZebraPrinterFactory.getInstance(connection).getCurrentStatus();
            PrinterState state = statusToState(currentStatus);

            // A not-ready status fails the call even though the bytes were already sent.
            if (state != PrinterState.READY) {
                throw new PrinterException.PrinterStatusNotReady(state);
            }

            return withState(state);
        } catch (ConnectionException | ZebraPrinterLanguageUnknownException e) {
            throw new PrinterException.PrintingError(e);
        }
    }
}
