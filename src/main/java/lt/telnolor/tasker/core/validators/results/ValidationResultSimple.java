package lt.telnolor.tasker.core.validators.results;

import android.content.Context;

/**
 * Error result built from a string resource id and optional format arguments, e.g. the maximum
 * length for "at most %d characters".
 */
public class ValidationResultSimple implements ValidationResult {

  final private int errorRes;
  final private Object[] args;

  public ValidationResultSimple(int errorRes, Object[] args) {
    this.errorRes = errorRes;
    // May be null; resolveToMessage then returns the unformatted string.
    this.args = args;
  }

  public ValidationResultSimple(int errorRes) {
    this(errorRes, null);
  }

  public int getErrorRes() {
    return errorRes;
  }

  public Object[] getArgs() {
    return args;
  }

  /**
   * Without arguments the plain string is returned; with them the string is formatted.
   */
  @Override
  public String resolveToMessage(Context context) {
    // Without arguments no formatting happens, so a % in the message is shown as written.
    if (args == null || args.length == 0) {
      return context.getResources().getString(errorRes);
    }
    return context.getResources().getString(errorRes, args);
  }
}
