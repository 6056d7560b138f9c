/*
 * A label driven by showStatus rather than by formatText. It shows the given text only when the
 * status code parses to a TaskStatus that reports isStopped, and is hidden with GONE otherwise.
 * formatText returns the text unchanged.
 */
package lt.telnolor.tasker.core.fields.labels;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.fields.BaseLabelField;
import lt.telnolor.tasker.core.utils.StringUtils;

/**
 * Displays if there were stop statuses on the work
 */

public class StopStatusLabel extends BaseLabelField {

  public StopStatusLabel(Context context) {
    this(context, null);
  }

  public StopStatusLabel(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StopStatusLabel(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void showStatus(int status, @Nullable CharSequence text) {
    // Blank text hides the label whatever the status, and it returns before setText, so any
    // earlier text stays in the hidden view.
    if(StringUtils.isNullOrBlank(text)) {
      setVisibility(GONE);
      return;
    }

    // The visibility is applied before the text, and the text is set even when the label ends up
    // GONE.
    int visibility = TaskStatus.parse(status).isStopped() ? VISIBLE : GONE;
    setVisibility(visibility);

    setText(text);
  }

  @Override
  protected CharSequence formatText(CharSequence value) {
    return value;
  }
}
