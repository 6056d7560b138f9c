/*
 * Checks the ZPL text that LabelLayoutBuilder produces from an ordered list of print options.
 */
package lt.telnolor.tasker.core.utils.printer.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lt.telnolor.tasker.core.utils.printer.LabelSize;
import lt.telnolor.tasker.core.utils.printer.PrintOption;

/** The ZPL of a label built from its print options. */
@RunWith(RobolectricTestRunner.class)
public class LabelLayoutBuilderTest {

    @Test
    public void optionsBecomeEscapedLinesInOrderWithBigRowsScaled() {
        // A MEDIUM text holding _, ^ and ~, a BIG text whose flag is false, an empty MEDIUM text
        // and a last MEDIUM text.
        LabelLayoutBuilder label = new LabelLayoutBuilder(Arrays.asList(
                new PrintOption("Pump_A1^~", true, LabelSize.MEDIUM),
                new PrintOption("Serial 77", false, LabelSize.BIG),
                new PrintOption("", true, LabelSize.MEDIUM),
                new PrintOption("Done", true, LabelSize.MEDIUM)));

        String zpl = label.getText();

        // Everything up to the end of these font assignments is header; only the text after them
        // is compared.
        String fonts = "^CWK,E:SOFT.TTF^CWJ,E:rbtbold.TTF";
        assertTrue(zpl.startsWith("^XA"));
        // Each printed option gets an origin, a font and ^FH-escaped data, with _, ^ and ~
        // becoming _5F, _5E and _7E; MEDIUM uses font J at 24x18 and BIG uses font K at 33x25; the
        // empty option prints nothing; y runs 0, 25, 87.
        assertEquals("^FO0,0\r\n^AJ,24,18\r\n^FH^FD Pump_5FA1_5E_7E^FS"
                + "^FO0,25\r\n^AK,33,25\r\n^FH^FD Serial 77^FS"
                + "^FO0,87\r\n^AJ,24,18\r\n^FH^FD Done^FS"
                + "^XZ", zpl.substring(zpl.indexOf(fonts) + fonts.length()));
    }
}
