/*
 * Every PrinterStrings method maps to one string resource, read through the stored context at call
 * time. Nothing is cached, so each call resolves the text again against the context's current
 * resources, and a changed locale shows on the next call. Only getPrintFailureDueToMessage takes
 * an argument; every other method returns a fixed text.
 */
package lt.telnolor.tasker.core.utils.printer;

import android.content.Context;

import androidx.annotation.NonNull;

import lt.telnolor.tasker.demo.R;

import app.printer.PrinterStrings;

/**
 * Supplies printer dialog labels and error messages from string resources.
 */
public class PrintMessages implements PrinterStrings {
    /**
     * The context is the only state; the methods read resources from it and never change it.
     */
    @NonNull
    private final Context appContext;

    /**
     * Requires android context
     */
    public PrintMessages(@NonNull Context appContext) {
        // No null check is made here; a null context surfaces as a NullPointerException on the
        // first string lookup.
        this.appContext = appContext;
    }

    @Override
    @NonNull
    public String getSubmitLabel() {
        // Each getter reads resources synchronously on the calling thread. getString throws
        // Resources.NotFoundException if the id has no value for the current configuration.
        return appContext.getString(R.string.btn_submit);
    }

    @Override
    @NonNull
    public String getPrinterNotReadyMessage() {
        return appContext.getString(R.string.print_err_printer_not_ready);
    }

    @Override
    @NonNull
    public String getPrintErrorMessage() {
        return appContext.getString(R.string.print_err_print_error);
    }

    @Override
    @NonNull
    public String getSetupErrorMessage() {
        return appContext.getString(R.string.print_err_setup);
    }

    @Override
    @NonNull
    public String getPrinterCheckMessage() {
        return appContext.getString(R.string.print_dialog_printer_check);
    }

    @Override
    @NonNull
    public String getUnknownErrorMessage() {
        return appContext.getString(R.string.print_err_unknown);
    }

    @Override
    @NonNull
    public String getConfirmPrintMessage() {
        return appContext.getString(R.string.print_dialog_confirm_print);
    }

    @Override
    @NonNull
    public String getConnectingMessage() {
        return appContext.getString(R.string.print_err_connecting);
    }

    @Override
    @NonNull
    public String getNoPrinterCredentialsMessage() {
        return appContext.getString(R.string.print_err_no_printer_redentials);
    }

    @Override
    @NonNull
    public String getPrintFailureDueToMessage(@NonNull String reason) {
        // getString formats the resource with reason as its first argument. A pattern like
        // "Failed: %1$s" with "paper out" gives "Failed: paper out"; a pattern without a
        // placeholder ignores the reason.
        return appContext.getString(R.string.print_print_failure_due_to_failure, reason);
    }

    @Override
    @NonNull
    public String getConnectSuccessSavingMessage() {
        return appContext.getString(R.string.print_connect_success_saving_as_default);
    }

    @Override
    @NonNull
    public String getPrinterReadyMessage() {
        return appContext.getString(R.string.print_dialog_printer_ready);
    }

    @Override
    @NonNull
    public String getCompleteMessage() {
        return appContext.getString(R.string.print_print_success);
    }

    @Override
    @NonNull
    public String getNoBluetoothMessage() {
        return appContext.getString(R.string.print_err_no_bluetooth);
    }

    @Override
    @NonNull
    public String getOpenConnectionErrorMessage() {
        return appContext.getString(R.string.print_err_open_connection);
    }

    @Override
    @NonNull
    public String getSubmitAgainLabel() {
        return appContext.getString(R.string.btn_submit_again);
    }

    @Override
    @NonNull
    public String getPrinterBusyMessage() {
        return appContext.getString(R.string.print_err_printer_busy);
    }

    @Override
    @NonNull
    public String getPrintFailureMessage() {
        return appContext.getString(R.string.print_print_failure);
    }

    @Override
    @NonNull
    public String getTryAgainLabel() {
        // The try-again and submit-again labels are separate resources from the plain submit
        // label, so each is translated on its own.
        return appContext.getString(R.string.btn_try_again);
    }

    @Override
    @NonNull
    public String getConnectSuccessMessage() {
        return appContext.getString(R.string.print_connect_success);
    }

    @Override
    @NonNull
    public String getPrintRejectedMessage() {
        return appContext.getString(R.string.print_err_no_print_receipt);
    }

    @Override
    @NonNull
    public String getPrintingInProgressMessage() {
        return appContext.getString(R.string.print_printing);
    }

    @Override
    @NonNull
    public String getCloseConnectionErrorMessage() {
        return appContext.getString(R.string.print_err_close_connection);
    }
}
