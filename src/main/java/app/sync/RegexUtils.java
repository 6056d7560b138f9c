/*
 * Finds the first regular-expression match in a piece of text, after removing newlines and
 * trimming, and returns it trimmed; returns null for empty input or when no non-blank match
 * exists.
 */
package app.sync;

import com.google.common.base.Strings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {
    /**
     * Matches from the first digit that has at least one more character after it up to the end,
     * e.g. "Order 12ab" gives "12ab"; "abc 5" gives no match because .+ needs one more character.
     */
    public static final String DIGITS_PATTERN = "[0-9].+$";

    public static String firstMatch(String text, String regex) {
        if (regex  == null) {
            throw new IllegalArgumentException("Regex cannot be null!");
        }

        if (Strings.isNullOrEmpty(text)) {
            return null;
        }

        // Only '\n' is stripped, so "a\nb" becomes "ab"; '\r' characters are kept.
        String target = text.replaceAll("\\n", "");
        // The pattern is compiled on every call; a malformed regex throws PatternSyntaxException.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(target.trim());

        if(matcher.find()) {
            String value = matcher.group().trim();
            // A match made only of whitespace becomes empty after trim and is returned as null.
            if (value.length() == 0) {
                return null;
            }
            return value;
        }
        else {
            return null;
        }
    }


}
