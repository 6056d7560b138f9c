package lt.telnolor.tasker.core.utils.printer;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.common.base.Strings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lt.telnolor.tasker.core.utils.StringUtils;

import app.printer.model.PrintPayload;

/**
 * Base class for ZPL label payloads. Subclasses lay out the body and move lineY, blockY and altY
 * as they draw, and the final lineY becomes the label length.
 */
public abstract class ZplBuilder implements PrintPayload {
    public static final String TAG = "g";

    protected static final String caretCode = "^";
    protected static final String fontCodeK = "K";
    protected static final String fontCodeJ = "J";
    /**
     * SimpleDateFormat is not thread-safe. Each builder has its own instance, so one builder must
     * not be shared across threads.
     */
    protected final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    protected int lineY;
    protected int blockY;
    protected int altY;

    protected int lineHeight = 25;
    protected int fontHeight = 24;
    protected int fontWidth = 18;

    @Override
    @NonNull
    public String getText() {
        return buildLabel();
    }

    @Override
    public byte[] getBytes() {
        // Uses the platform default charset, while the header selects ^CI28. The two must agree
        // for non-ASCII text to print correctly.
        return buildLabel().getBytes();
    }

    protected void appendBox(StringBuilder stringBuilder, int x, int y) {

        int lineWidth = 32;
        int lineHeight = 32;
        int border = 2;

        // Draws a 32x32 box with a 2-dot border at (x, y), using ^FO followed by ^GB.
        stringBuilder.append(String.format("%sFO%s,%s", caretCode, x, y));
        stringBuilder.append(String.format("%sGB%s,%s,%s,,1%sFS", caretCode, lineWidth, lineHeight, border, caretCode));
    }

    protected void appendDottedLine(StringBuilder stringBuilder, int yCoord) {
        String title = "...........................................................................................................................";
        appendLine(stringBuilder, title, 0, yCoord, fontCodeK);
    }

    /**
     * Advances the line position by one line plus the given offset
     *
     * @param offset Number of extra pixels to advance
     */
    protected void advanceLineY(int offset) {
        // Same effect as advanceLineYBy. For example, with the default lineHeight of 25 and an
        // offset of 5, lineY grows by 30.
        lineY = lineY + lineHeight + offset;
    }

    protected void advanceLineYBy(int addSpace) {
        lineY += lineHeight + addSpace;
    }

    /**
     * Advances the y coordinate according to default line increment
     */
    protected void advanceLineY() {
        lineY = lineY + lineHeight;
    }

    protected void advanceAltY() {
        altY = altY + lineHeight;
    }

    protected void advanceAltYBy(int addSpace) {
        altY = altY + lineHeight + addSpace;
    }

    protected void advanceBlockY() {
        blockY += lineHeight;
    }

    protected void advanceBlockYWithGap(int addSpace) {
        blockY = blockY + lineHeight + addSpace;
    }

    /**
     * Normal paragraph
     *
     * @param stringBuilder String builder instance
     * @param title         Stylized text
     * @param xCoord        X coordinate
     * @param yCoord        Y coordinate
     * @param fontStyle     Font style
     */
    protected void appendText(StringBuilder stringBuilder, String title, int xCoord, int yCoord, String fontStyle, int fontHeight, int fontWidth) {
        // Escapes ^, _ and ~ first so that text cannot inject ZPL commands. Null or empty text
        // appends nothing at all, not even the field origin.
        String titleFormatted = this.formatText(title);
        if (!Strings.isNullOrEmpty(titleFormatted)) {
            stringBuilder.append(String.format("%sFO%s,%s", caretCode, xCoord, yCoord));
            stringBuilder.append("\r\n");
            stringBuilder.append(String.format("%sA%s,%s,%s", caretCode, fontStyle, fontHeight, fontWidth));
            // The ^FH command. When you use the ^FD command, the default is to use the _xx hexadecimal indicator to represent the character you want to use
            stringBuilder.append("\r\n");
            // ^FH enables _xx hex escapes, which matches the _5E, _5F and _7E replacements made by
            // formatText.
            stringBuilder.append(String.format("%sFH%sFD %s%sFS", caretCode, caretCode, titleFormatted, caretCode));
        }
    }

    protected void appendLine(StringBuilder stringBuilder, String title, int xCoord, int yCoord, String fontStyle) {
        appendText(stringBuilder, title, xCoord, yCoord, fontStyle, this.fontHeight, this.fontWidth);
    }

    /**
     * Subtitle, similar to styling of table header
     *
     * @param stringBuilder String buffer
     * @param title         Stylized text
     * @param xCoord        X coordinate
     * @param yCoord        Y coordinate
     * @param fontStyle     Font style
     */
    protected void appendSubtitle(StringBuilder stringBuilder, String title, int xCoord, int yCoord, String fontStyle) {
        // Unlike appendText, this does not escape the title or skip an empty one, so the title
        // must already be safe ZPL text. It always uses the instance font size.
        stringBuilder.append(String.format("%sFO%s,%s", caretCode, xCoord, yCoord));
        stringBuilder.append("\r\n");
        stringBuilder.append(String.format("%sA%s,%s,%s", caretCode, fontStyle, fontHeight, fontWidth));
        // The ^FH command. When you use the ^FD command, the default is to use the _xx hexadecimal indicator to represent the character you want to use
        stringBuilder.append("\r\n");
        // ^FB576,1,0,C centers a single line within a 576-dot wide block.
        stringBuilder.append(String.format("%sFB576,1,0,C,0%sFH%sFD %s%sFS", caretCode, caretCode, caretCode, title, caretCode));
    }

    /**
     * Larger emphasizing title style
     *
     * @param stringBuilder String buffer
     * @param title         Stylized text
     * @param xCoord        X coordinate
     * @param yCoord        Y coordinate
     * @param fontStyle     Font style
     */
    protected void appendTitle(StringBuilder stringBuilder, String title, int xCoord, int yCoord, String fontStyle, int lineSpan) {
        stringBuilder.append(String.format("%sFO%s,%s", caretCode, xCoord, yCoord));
        stringBuilder.append("\r\n");
        stringBuilder.append(String.format("%sA%s,%s,%s", caretCode, fontStyle, fontHeight, fontWidth));
        // The ^FH command. When you use the ^FD command, the default is to use the _xx hexadecimal indicator to represent the character you want to use
        stringBuilder.append("\r\n");
        // A left-aligned block up to lineSpan lines tall, with 3 dots between lines. As with
        // appendSubtitle, the title is not escaped.
        stringBuilder.append(String.format("%sFB576,%s,3,L,0%sFH%sFD %s%sFS", caretCode, lineSpan, caretCode, caretCode, title, caretCode));
    }

    /**
     * Pads the value with spaces and dots to a fixed width
     *
     * @param value Input string
     * @return Space (and dot) padded string
     */
    protected String padToWidth(String value) {
        // A value of 40 characters or fewer is followed by (60 - length) two-character pads. The
        // last 20 pads are dots and the rest are spaces. For example, a 10-character value gets 30
        // spaces and then 40 dots.
        StringBuilder stringBuilder = new StringBuilder();
        int lineWidth = 40;
        int maxUncertainPads = 20;
        int valueLength = value.length();
        if (valueLength <= lineWidth) {
            stringBuilder.append(value);
            lineWidth = 60;
            int padSize = lineWidth - value.length();
            for (int i = 0; i < padSize; i++) {
                if (padSize - i > maxUncertainPads) {
                    // far from the end pad with spaces
                    stringBuilder.append("  ");
                } else {
                    // near the end pad with dots
                    stringBuilder.append("..");
                }
            }
        } else {
            // long values are cut to their first 30 characters
            String leftBlock = value.substring(0, lineWidth - 10);
            // The recursion ends after one level, because the 30-character prefix always falls
            // into the first branch.
            stringBuilder.append(padToWidth(leftBlock));
        }
        return stringBuilder.toString();
    }

    /**
     * Appends the stored logo graphic at the given position
     *
     * @param stringBuilder String buffer
     * @param x             X coordinate
     * @param y             Y coordinate
     */
    protected void appendLogo(StringBuilder stringBuilder, int x, int y) {
        stringBuilder.append(String.format("%sFO%s,%s", caretCode, x, y));
        stringBuilder.append("\r\n");
        // Recalls the stored graphic "lp" at scale 1,1. That graphic must already be on the
        // printer.
        String title = "^XGlp,1,1^FS";
        stringBuilder.append(title);
    }

    /**
     * Builds the label content
     *
     * @return Label body code
     */
    public abstract String buildLabelBody();

    /**
     * Closes the label; the current line position becomes the label length
     *
     * @return Label closing code
     */
    public String endLabel() {
        // Side effect: blockY is overwritten with lineY. buildLabel relies on this, because
        // endLabel runs after the body and its blockY becomes the ^LL length.
        blockY = lineY;
        return new StringBuilder().append("^XZ").toString();
    }

    /**
     * Label start code
     *
     * @return Beginning of label, begin fields command
     */
    public String labelHeader() {
        // "footerSize" is a placeholder that buildLabel replaces with the label length. K and J
        // map to the fonts used by appendLine and its callers.
        return new StringBuilder("^XA^POI^MNN^LLfooterSize^CI28").append("^CWK,E:SOFT.TTF").append("^CWJ,E:rbtbold.TTF")
                .toString();
    }

    /**
     * Join all parts to construct final label
     *
     * @return Label string
     */
    public String buildLabel() {

        // The order matters. The body must run before endLabel so that endLabel captures the final
        // lineY, and the placeholder is replaced only after that.
        String label = labelHeader() + buildLabelBody() + endLabel();
        label = label.replace("footerSize", String.valueOf(blockY));
        // Every build writes the full label text to the debug log.
        Log.d(TAG, label);
        return label;
    }

    private String replaceSpecialChars(String value) {
        if (value != null) {
            List<String> specialChars = specialCharRules();
            for (String toReplace : specialChars) {
                // Each rule is "find replace", separated by one space, so neither part may contain
                // a space.
                String[] tokens = toReplace.split(" ");
                String find = tokens[0];
                String replace = tokens[1];
                value = value.replace(find, replace);
            }
        }
        return value;
    }

    protected String formatText(String text) {
        return replaceSpecialChars(text);
    }

    /**
     * Prefixes normalText with boldText unless boldText is blank, then splits the text into lines
     * at spaces. Text of 60 characters or fewer comes back as a single unsplit line, and
     * normalText must not be null.
     */
    protected List<StringBuilder> wrapText(String boldText, String normalText) {
        StringBuilder sb;
        int CHAR_LIMIT = 60;
        List<StringBuilder> list = new ArrayList<StringBuilder>();
        sb = new StringBuilder();
        if (!StringUtils.isBlank(boldText))
            normalText = String.format("%s %s", boldText, normalText);

        if (normalText.length() > CHAR_LIMIT) {
            String[] words = normalText.split(" ");
            for (int i = 0, wordsLength = words.length; i < wordsLength; i++) {
                String word = words[i];
                // an empty line always takes the word, so a too long word cannot loop forever
                if (sb.length() == 0 || sb.length() + word.length() + 2 < CHAR_LIMIT) // 2 extra spaces at the line end
                {
                    sb.append(word);
                    sb.append(" ");
                } else {
                    list.add(sb);
                    sb = new StringBuilder();
                    // Retries the same word on the new empty line, where it is always accepted.
                    i--;  // return back to re-process word
                }

                // Adds the last, partly filled line after the final word.
                if (i == wordsLength - 1 && !StringUtils.isNullOrBlank(sb))
                    list.add(sb);
            }
        } else
            list.add(sb.append(normalText));

        return list;
    }

    private List<String> specialCharRules() {
        List<String> specialChars = new ArrayList<String>();
        // The underscore goes first, so the _ of the codes below is not escaped again. The caret must
        // be escaped. Otherwise a ^ in the text would start a new ZPL command.
        specialChars.add(String.format("%s %s", "_", "_5F"));
        specialChars.add(String.format("%s %s", caretCode, "_5E"));
        specialChars.add(String.format("%s %s", "~", "_7E"));
        return specialChars;
    }
}
