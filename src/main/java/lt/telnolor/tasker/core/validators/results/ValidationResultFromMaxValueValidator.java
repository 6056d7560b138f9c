package lt.telnolor.tasker.core.validators.results;

import android.content.Context;

/**
 * Error result of MaxValueValidator: the message names the column whose sum is too large (a string
 * resource id) and the largest value allowed.
 */
public class ValidationResultFromMaxValueValidator implements ValidationResult {

  final private int errorRes;
  final private int columnRes;
  final private int maxValue;

  public ValidationResultFromMaxValueValidator(int errorRes, int columnRes, int maxValue) {
    this.errorRes = errorRes;
    this.columnRes = columnRes;
    this.maxValue = maxValue;
  }

  @Override
  public String resolveToMessage(Context context) {
    // errorRes must take two format arguments in this order: the column name as text, then
    // maxValue as an integer.
    return context.getResources().getString(errorRes, context.getResources().getString(columnRes), maxValue);
  }
}
