/*
 * An icon-only label that shows a green circle drawable when the value parses to exactly 1 and a
 * red one otherwise, including for empty or unparsable input. The text is always cleared.
 */
package lt.telnolor.tasker.core.fields.labels;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import lt.telnolor.tasker.core.fields.BaseLabelField;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.demo.R;

public class ScanStatusIcon extends BaseLabelField {

  public ScanStatusIcon(Context context) {
    this(context, null);
  }

  public ScanStatusIcon(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScanStatusIcon(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private boolean isFlagSet(CharSequence text) {
    if (TextUtils.isEmpty(text)) {
      return false;
    }

    try {
      // "01" parses to 1 and counts as set; text such as "yes" throws, is logged, and counts as
      // not set.
      return Integer.parseInt(text.toString()) == 1;
    } catch (Exception e) {
      e.printStackTrace();
      TaskLog.recordException(e);
      return false;
    }
  }

  @DrawableRes
  private int getIconRes(CharSequence text) {
    // The drawable names are used as they stand in the resources.
    return isFlagSet(text) ? R.drawable.greee_circle : R.drawable.red_circle;
  }

  @Override
  protected CharSequence formatText(CharSequence value) {
    // The icon replaces the right-hand compound drawable and clears the other slots each time.
    setCompoundDrawablesWithIntrinsicBounds(0, 0, getIconRes(value), 0);
    return "";
  }
}
