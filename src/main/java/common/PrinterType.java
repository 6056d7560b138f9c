/*
 * String constants for two printer type values, INTERNAL and PRINTER.
 */
package common;

public final class PrinterType {

    public static final String INTERNAL = "INTERNAL";
    public static final String PRINTER = "PRINTER";
}
