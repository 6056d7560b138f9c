/*
 * Validation result that pairs a string resource id with the CustomField it concerns.
 * resolveToMessage returns only that resource's text, and the field is exposed publicly.
 */
package lt.telnolor.tasker.core.validators.results;

import android.content.Context;

import lt.telnolor.tasker.core.models.customfields.CustomField;

public class ValidationResultCustomFields implements ValidationResult {

  final private int errorRes;
  public final CustomField customField;

  public ValidationResultCustomFields(int errorRes, CustomField customField) {
    this.errorRes = errorRes;
    this.customField = customField;
  }

  @Override
  public String resolveToMessage(Context context) {
    return context.getResources().getString(errorRes);
  }
}
