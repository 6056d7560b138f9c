package lt.telnolor.tasker.core.validators.results;

import android.content.Context;

/**
 * The outcome of a failed validation, turned into a message for the user on demand.
 */
public interface ValidationResult {

  /**
   * Needs a Context because results hold resource ids rather than text.
   */
  String resolveToMessage(Context context);
}
