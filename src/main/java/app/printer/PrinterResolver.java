package app.printer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.printer.model.PrinterConnection;
import app.printer.model.PrinterCredentials;

/**
 * Resolves the connection status for a printer from its credentials and an optional current
 * connection.
 */
public interface PrinterResolver {

    /**
     * Resolves the printer status.
     *
     * @param credentials Printer identification data
     * @param connection Current printer connection
     * @return Resolved printer connection
     */
    @NonNull
    PrinterConnection resolveStatus(@NonNull PrinterCredentials credentials, @Nullable PrinterConnection connection);


    /**
     * Clears any state the resolver holds.
     */
    void reset();
}
