package app.printer;

import androidx.annotation.NonNull;

/**
 * Printer messages shown to the user.
 */
public interface PrinterStrings {

    @NonNull String getNoPrinterMessage();

    @NonNull String getPrinterNotFoundMessage();

    @NonNull String printerName();

    @NonNull String getConnectingMessage();

    @NonNull String getConnectionFailedMessage();

    @NonNull String getDisconnectedMessage();

    @NonNull String getPrinterSelectedMessage();

    @NonNull String getRetryMessage();

    @NonNull String getUnknownErrorMessage();

    /**
     * Builds a message that includes the given printer name.
     */
    @NonNull String getPrinterNamedMessage(@NonNull String printerName);

    /** Message shown after the default printer was connected successfully. */
    @NonNull String getPrintingMessage();

    /**
     * Message for a failed print.
     */
    @NonNull String getPrintFailedMessage();

    /** Message shown when printing completes successfully. */
    @NonNull String getCompleteMessage();

    @NonNull String getCancelledMessage();

    @NonNull String getPaperOutMessage();

    @NonNull String getCoverOpenMessage();

    @NonNull String getLowBatteryMessage();

    @NonNull String getHeadOpenMessage();

    @NonNull String getPrinterBusyMessage();

    @NonNull String getSettingsSavedMessage();

    /** Message shown when a print request is rejected. */
    @NonNull String getPrintRejectedMessage();

    /**
     * Message for a receipt with no content.
     */
    @NonNull String getEmptyReceiptMessage();

    /**
     * Message shown when a permission is denied.
     */
    @NonNull String getPermissionDeniedMessage();
}
