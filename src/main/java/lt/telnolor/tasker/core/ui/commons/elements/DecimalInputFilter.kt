package lt.telnolor.tasker.core.ui.commons.elements

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * InputFilter that limits the digits before and after the decimal point and treats a comma as the
 * separator.
 */
class DecimalInputFilter : InputFilter {
    private val TAG: String by lazy { DecimalInputFilter::class.java.simpleName }
    val maxIntegerDigits: Int
    private val pattern: Pattern

    /**
     * @param beforeDecimal The maximum number of digits to allow to the left of the decimal point.
     * @param afterDecimal The maximum number of fractional digits to allow right of the decimal point.
     */
    constructor(beforeDecimal: Int, afterDecimal: Int) {
        maxIntegerDigits = beforeDecimal

        // Example with (3, 2): "123.45" and "12." match, "1234" does not. A lone "." also matches.
        pattern =
            Pattern.compile("[0-9]{0," + (beforeDecimal) + "}+((\\.[0-9]{0,$afterDecimal})?)(\\s)*+|(\\.)?");
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Only the check sees the replaced text. Returning null keeps the source as typed.
        val unfiltered = source.toString().replace(",".toRegex(), ".")

        val sb = StringBuilder()
        // Rebuilds the full text as it would be after the edit: the dest prefix, the inserted
        // text, then the dest suffix.
        sb.append(dest.subSequence(0, dstart))
        sb.append(unfiltered.subSequence(start, end))
        sb.append(dest.subSequence(dend, dest.length))

        // Text that fully matches this currency-amount form is first cleared to an empty string,
        // which the pattern accepts.
        if (!pattern.matcher(sb.toString()
                .replace("^\\p{Sc}?[A-Z]{0,3}?[ ]?(\\d{1,$maxIntegerDigits})(.|,)(\\d{0,4})?[ ]?\\p{Sc}?[A-Z]{0,3}?$".toRegex(
                    RegexOption.IGNORE_CASE
                ), "")).matches()
        ) {
            // Returning an empty string drops the inserted text and leaves dest unchanged.
            return ""
        }

        // Returns "0" plus the inserted text. For example, typing "." into an empty field
        // gives "0.".
        if (sb.startsWith(".")) return "0" + unfiltered.subSequence(start, end)

        // null accepts the source text as it is.
        return null
    }
}
