package lt.telnolor.tasker.core.utils;

public class StringUtils {

  public static void requireNotBlank(String param, String text) {
    if (isBlank(param)) {
      // Null and whitespace-only input are both reported as NullPointerException, with text as the
      // message.
      throw new NullPointerException(text);
    }
  }

  /**
   * Returns only the first character of the given text, upper-cased, or an empty string if the text is blank.
   */
  public static String capitalize(String title) {
    if (isBlank(title)) {
      return "";
    }

    // Only the first character is kept, so "hello" yields "H".
    return String.valueOf(Character.toUpperCase(title.charAt(0)));
  }

  /**
   * @param text the string to test
   * @return {@code true} if sequence is null or blank, {@code false} otherwise
   * @see #isBlank(String)
   */
  public static boolean isNullOrBlank(CharSequence text) {
    return text == null || isBlank(text.toString());
  }

  /**
   * @param text the string to test
   * @return {@code true} if text is null or blank, {@code false} otherwise
   */
  public static boolean isBlank(String text) {
    if(text == null) {
      return true;
    }
    // trim drops leading and trailing characters up to U+0020, so " \t " counts as blank.
    return text.trim().length() == 0;
  }
}
