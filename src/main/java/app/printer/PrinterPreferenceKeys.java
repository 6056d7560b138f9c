/*
 * Preference file name and keys under which PrinterSettings stores the selected printer's name,
 * address and type.
 */
package app.printer;

public class PrinterPreferenceKeys {

    public static final String PREFERENCES_NAME = "printer_preferences";
    public static final String ADDRESS_KEY = "printer_address_key";
    public static final String NAME_KEY = "printer_name_key";
    public static final String TYPE_KEY = "printer_type_key";

    /**
     * Tag for printer log messages.
     */
    public final static String LOG_TAG = "PRINTER";
}
