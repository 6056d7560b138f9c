/*
 * Display names of the supported printer models, used by PrinterType.
 */
package app.printer;

public class PrinterModelNames {
    public static final String GODEX_MX20_NAME = "GoDEX MX20";
    public static final String ZEBRA_IMZ220_NAME = "ZEBRA iMZ220";
    public static final String ZEBRA_ZQ310_NAME = "ZEBRA ZQ310";
}
