/*
 * Lists the printer models, each tied to a display name.
 */
package app.printer;

public enum PrinterType {
    /**
     * PrinterSettings uses this constant's name as the default stored type.
     */
    NOT_SELECTED(""),
    GODEX_MX20(PrinterModelNames.GODEX_MX20_NAME),
    ZEBRA_iMZ220(PrinterModelNames.ZEBRA_IMZ220_NAME),
    ZEBRA_ZQ310(PrinterModelNames.ZEBRA_ZQ310_NAME);
    public String displayName;
    PrinterType(String displayName) {
        this.displayName = displayName;
    }
    /**
     * Unknown names, including the empty one, fall back to the first model constant; a null name
     * throws NullPointerException.
     */
    public static PrinterType fromDisplayName(String name) {
        switch (name) {
            case PrinterModelNames.GODEX_MX20_NAME:
                return GODEX_MX20;
            case PrinterModelNames.ZEBRA_IMZ220_NAME:
                return ZEBRA_iMZ220;
            case PrinterModelNames.ZEBRA_ZQ310_NAME:
                return ZEBRA_ZQ310;
            default:
                return GODEX_MX20;
        }
    }
}
