package lt.telnolor.tasker.core.geo;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Reads the texts from the resources of the given context, in its current locale.
 */
public class ContextStringProvider implements StringProvider {
  private final Context context;

  public ContextStringProvider(Context context) {
    // The Context is held as long as this provider is, so a short-lived Context stays referenced
    // too.
    this.context = context;
  }

  @Override
  public String getString(@StringRes int resId) {
    return context.getString(resId);
  }

  @Override
  public String getString2(@StringRes int resId) {
    // All three lookups return the same text.
    return getString(resId);
  }

  @Override
  public String resolve(@StringRes int resId) {
    return getString(resId);
  }
}
