package lt.telnolor.tasker.core.geo;

import androidx.annotation.StringRes;

/**
 * Gives presenters the app's texts by string resource, without holding a Context.
 */
public interface StringProvider {

  /**
   * With the Context-backed implementation, an unknown id throws Resources.NotFoundException.
   */
  String getString(@StringRes int resId);

  /**
   * Same as getString; the task card and file list call it under this name.
   */
  String getString2(@StringRes int resId);

  /**
   * Same as getString; the signature and notification screens call it under this name.
   */
  String resolve(@StringRes int resId);
}
