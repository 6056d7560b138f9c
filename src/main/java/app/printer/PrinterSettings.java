package app.printer;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.common.base.Strings;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import app.printer.model.PrinterCredentials;

/**
 * Handles persistent storage of the selected printer.
 *
 * The selected printer is stored locally using SharedPreferences and
 * exposed for reactive consumption.
 */
public class PrinterSettings {
    @NonNull
    private final SharedPreferences preferences;
    @NonNull
    private PrinterCredentials printer;

    /**
     * Loads the saved printer. A missing name or address gives empty credentials.
     */
    public PrinterSettings(@NonNull SharedPreferences preferences) {
        this.preferences = preferences;
        final String name = preferences.getString(PrinterPreferenceKeys.NAME_KEY, "");
        final String address = preferences.getString(PrinterPreferenceKeys.ADDRESS_KEY, "");
        // valueOf throws if the stored type is not a constant name. A missing type defaults to
        // NOT_SELECTED.
        final PrinterType type = PrinterType.valueOf(preferences.getString(PrinterPreferenceKeys.TYPE_KEY, PrinterType.NOT_SELECTED.name()));
        this.printer = Strings.isNullOrEmpty(name) || Strings.isNullOrEmpty(address) ? PrinterCredentials.empty() : PrinterCredentials.of(name, address, type);
    }

    /**
     * Wraps the current printer for {@link #observePrinter()}.
     */
    private SingleSource<PrinterCredentials> getPrinterAsync() throws Exception {
        return Single.just(printer);
    }

    /**
     * Persists the selected printer's name, address and type to storage.
     */
    private void savePrinter() {
        this.preferences
                .edit()
                .putString(PrinterPreferenceKeys.NAME_KEY, printer.getName())
                .putString(PrinterPreferenceKeys.ADDRESS_KEY, printer.getAddress())
                .putString(PrinterPreferenceKeys.TYPE_KEY, printer.getMode().name())
                .apply();
    }

    /**
     * Updates the saved printer credentials.
     *
     * @param printer Selected printer credentials
     */
    public void setPrinter(@NonNull PrinterCredentials printer) {
        this.printer = printer;
        savePrinter();
    }

    /**
     * Returns the currently selected printer.
     */
    @NonNull
    public PrinterCredentials getPrinter() {
        return printer;
    }

    /**
     * Provides reactive access to the selected printer.
     */
    @NonNull
    public Single<PrinterCredentials> observePrinter() {
        // Deferred, so each subscriber gets the printer at subscribe time rather than when
        // observePrinter is called.
        return Single.defer(this::getPrinterAsync);
    }
}
