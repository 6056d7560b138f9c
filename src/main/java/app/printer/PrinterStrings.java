package app.printer;

import androidx.annotation.NonNull;

/**
 * Printer messages shown to the user.
 */
public interface PrinterStrings {

    @NonNull String getNoPrinterCredentialsMessage();

    @NonNull String getPrintingInProgressMessage();

    @NonNull String getSubmitLabel();

    @NonNull String getConnectingMessage();

    @NonNull String getOpenConnectionErrorMessage();

    @NonNull String getCloseConnectionErrorMessage();

    @NonNull String getConnectSuccessMessage();

    @NonNull String getTryAgainLabel();

    @NonNull String getUnknownErrorMessage();

    /**
     * Builds a print failure message that includes the given reason.
     */
    @NonNull String getPrintFailureDueToMessage(@NonNull String reason);

    /** Message shown after the default printer was connected successfully. */
    @NonNull String getConnectSuccessSavingMessage();

    /**
     * Message for a failed print.
     */
    @NonNull String getPrintFailureMessage();

    /** Message shown when printing completes successfully. */
    @NonNull String getCompleteMessage();

    @NonNull String getSubmitAgainLabel();

    @NonNull String getPrinterCheckMessage();

    @NonNull String getPrinterReadyMessage();

    @NonNull String getConfirmPrintMessage();

    @NonNull String getPrinterNotReadyMessage();

    @NonNull String getPrinterBusyMessage();

    @NonNull String getSetupErrorMessage();

    /** Message shown when a print request is rejected. */
    @NonNull String getPrintRejectedMessage();

    /**
     * Message for an error while printing.
     */
    @NonNull String getPrintErrorMessage();

    /**
     * Message shown when Bluetooth is off.
     */
    @NonNull String getNoBluetoothMessage();
}
