package lt.telnolor.tasker.core.geo;

import androidx.annotation.StringRes;

/**
 * Gives presenters the app's texts by string resource, without holding a Context.
 */
public interface StringProvider {

  String getString(@StringRes int resId);
}
