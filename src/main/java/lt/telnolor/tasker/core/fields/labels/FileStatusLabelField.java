/*
 * An attachment indicator drawn as a background drawable with no text. The bound value only
 * toggles between VISIBLE and INVISIBLE, so the view keeps its layout space in both states.
 */
package lt.telnolor.tasker.core.fields.labels;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import lt.telnolor.tasker.core.fields.BaseLabelField;
import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.demo.R;

/**
 * Visible when the file status value is 1, invisible otherwise.
 */

public class FileStatusLabelField extends BaseLabelField {


  public FileStatusLabelField(Context context) {
    this(context, null);
  }

  public FileStatusLabelField(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FileStatusLabelField(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setBackgroundResource(R.drawable.attach_file);
  }

  private boolean isFlagSet(CharSequence text) {
    try {
      // The empty check short-circuits before parsing, so only non-empty, non-numeric text is
      // reported; for example, "2" gives false silently, while "x" is logged and gives false.
      return !TextUtils.isEmpty(text) && Integer.parseInt(text.toString()) == 1;
    } catch (NumberFormatException e) {
      CrashReporter.logException(e);
    }

    return false;
  }

  private void setVisibilityIfExists(CharSequence text) {
    if (isFlagSet(text)) {
      setVisibility(VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps neighbouring views in place when the flag is off.
      setVisibility(INVISIBLE);
    }
  }

  @Override
  protected CharSequence formatText(CharSequence value) {
    setVisibilityIfExists(value);
    // Empty text means only the background drawable is ever seen.
    return "";
  }
}
