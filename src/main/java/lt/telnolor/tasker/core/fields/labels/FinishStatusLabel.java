/*
 * A status label that gives StatusLabelField a one-entry map, so DONE_WITH_NOTES is the only
 * status this label has a style for. That entry uses the signed-with-notes text and colour.
 */
package lt.telnolor.tasker.core.fields.labels;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Collections;
import java.util.Map;

import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.demo.R;

public class FinishStatusLabel extends StatusLabelField {

	public FinishStatusLabel(Context context) {
		this(context, null);
	}

	public FinishStatusLabel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FinishStatusLabel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

  @Override
  protected Map<TaskStatus, StatusStyle> getDisplayedStatuses() {
    // singletonMap returns an immutable map, and a new one is created on every call.
    return Collections.singletonMap(
        TaskStatus.DONE_WITH_NOTES,
        createStyle(R.string.lbl_signed_with_notes, R.color.labelfield_withnotes_task_color));
  }
}
