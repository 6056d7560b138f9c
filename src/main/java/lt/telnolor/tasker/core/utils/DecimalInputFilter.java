/*
 * An Android input filter that keeps an edit only when the resulting text still matches a decimal
 * with limited digits before and after the point.
 */
package lt.telnolor.tasker.core.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    Pattern pattern;

    public DecimalInputFilter(int digitsBefore, int digitsAfter) {
        pattern = Pattern.compile("[0-9]{0," + (digitsBefore) + "}+((\\.[0-9]{0," + (digitsAfter) + "})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Builds the text as it would read after the edit: the old text before dstart, the
        // inserted slice, then the old text after dend.
        String newValue = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        Matcher matcher = pattern.matcher(newValue);
        // Returning an empty string rejects the edit, while null accepts it; with (3, 2), "12.34"
        // is accepted but typing a third decimal digit is rejected.
        if (!matcher.matches()) return "";
        return null;
    }

}
