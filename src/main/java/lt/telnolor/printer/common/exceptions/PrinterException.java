/*
 * Unchecked printer failures as a closed family: the constructor is private, so only the classes
 * nested here can extend it. Each subclass fixes its message. The opening, setup, printing and
 * closing errors wrap the failure passed in, while the status and precondition errors build their
 * own RuntimeException cause, so they carry a throwable even without an underlying failure.
 */
package lt.telnolor.printer.common.exceptions;

import androidx.annotation.NonNull;

import app.printer.model.PrinterState;

public abstract class PrinterException extends RuntimeException {

    /**
     * Only the nested classes can call this private constructor, so no subclass can be declared
     * outside this file.
     */
    private PrinterException(String s, Throwable e) {
        super(s, e);
    }

    public static class SetupError extends PrinterException {

        public SetupError(@NonNull Throwable e) {
            super("Error setting up printer", e);
        }
    }

    public static class CloseError extends PrinterException {

        public CloseError(@NonNull Throwable e) {
            super("Error closing connection", e);
        }
    }


    public static class OpeningError extends PrinterException {

        public OpeningError(@NonNull Throwable e) {
            super("Error opening connection", e);
        }
    }

    public static class PrintingError extends PrinterException {

        public PrintingError(@NonNull Throwable e) {
            super("Error printing", e);
        }
    }

    public static class PrinterStatusNotReady extends PrinterException {

        public PrinterStatusNotReady(@NonNull PrinterState status) {
            // The message and the cause both carry status.name(), e.g. a state named X gives
            // "Printer status: X".
            super("Printer status: " + status.name(), new RuntimeException("Printer status not ready: "+status.name()));
        }
    }

    public static class ConnPreconditionsMissingCredentials extends PrinterException {

        public ConnPreconditionsMissingCredentials() {
            super("Missing printer credentials", new RuntimeException("Missing printer credentials"));
        }
    }

    public static class ConnPreconditionsNoBluetooth extends PrinterException {

        public ConnPreconditionsNoBluetooth() {
            super("No bluetooth", new RuntimeException("No bluetooth"));
        }
    }
}
