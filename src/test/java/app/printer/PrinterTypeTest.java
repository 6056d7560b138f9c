/*
 * Checks that each listed printer type is found again from its own display name, and that a name
 * matching no type yields the fallback asserted last.
 */
package app.printer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The printer picked by name in PrinterSelectDialog. */
public class PrinterTypeTest {

    @Test
    public void listedNameSelectsItsPrinterAndUnknownFallsBackToGodex() {
        for (PrinterType type : new PrinterType[] {
                PrinterType.GODEX_MX20, PrinterType.ZEBRA_iMZ220, PrinterType.ZEBRA_ZQ310}) {
            assertEquals(type, PrinterType.fromDisplayName(type.displayName));
        }
        assertEquals(PrinterType.GODEX_MX20, PrinterType.fromDisplayName("Brother QL"));
    }
}
