/*
 * Builds the body of a label from PrintOption items in list order. Each item is written at x 0 and
 * the current blockY inherited from ZplBuilder, and blockY then moves down. Enabled items pass "J"
 * and disabled ones "K".
 */
package lt.telnolor.tasker.core.utils.printer.label;

import java.util.List;

import lt.telnolor.tasker.core.utils.printer.PrintOption;
import lt.telnolor.tasker.core.utils.printer.ZplBuilder;

public class LabelLayoutBuilder extends ZplBuilder {
    private static final double SCALE = 1.4;
    private List<PrintOption> items;

    public LabelLayoutBuilder(List<PrintOption> items) {
        this.items = items;
    }

    @Override
    public String buildLabelBody() {
        StringBuilder blocks = new StringBuilder();

        for (PrintOption item : items) {
            switch (item.getSize()) {
                case MEDIUM:
                    appendLine(blocks, item.getLabel(), 0, blockY, item.isEnabled() ? "J" : "K");
                    advanceBlockY();
                    break;
                case BIG:
                    // BIG items scale the font by 1.4 and truncate to int; for example, a height
                    // of 11 gives 15.4, which becomes 15. The extra 12-unit gap leaves room for
                    // the taller text.
                    appendText(blocks, item.getLabel(), 0, blockY, item.isEnabled() ? "J" : "K", Double.valueOf(fontHeight * SCALE).intValue(), Double.valueOf(fontWidth * SCALE).intValue());
                    advanceBlockYWithGap(12);
                    break;
            }
        }
        return blocks.toString();
    }
}
