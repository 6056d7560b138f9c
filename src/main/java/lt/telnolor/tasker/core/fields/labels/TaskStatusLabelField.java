package lt.telnolor.tasker.core.fields.labels;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.demo.R;

public class TaskStatusLabelField extends StatusLabelField {

	public TaskStatusLabelField(Context context) {
		this(context, null);
	}

	public TaskStatusLabelField(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TaskStatusLabelField(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected Map<TaskStatus, StatusStyle> getDisplayedStatuses() {

		// A new HashMap is built on every call with entries for nine statuses; a status without an
		// entry has no style in this map.
		Map<TaskStatus, StatusStyle> statuses = new HashMap<>();

		statuses.put(TaskStatus.INACTIVE, createStyle(R.string.task_status_inactive, R.color.labelfield_inactive_task_color));
		// REOPENED borrows the completed text and done colour, so it looks the same as DONE.
		statuses.put(TaskStatus.REOPENED, createStyle(R.string.task_status_completed, R.color.labelfield_done_task_color));
		statuses.put(TaskStatus.CONFIRMED, createStyle(R.string.task_status_confirmed, R.color.labelfield_confirmed_task_color));
		statuses.put(TaskStatus.IN_PROGRESS, createStyle(R.string.task_status_active, R.color.labelfield_active_task_color));
		statuses.put(TaskStatus.ABORTED, createStyle(R.string.task_status_aborted, R.color.labelfield_canceled_task_color));
		statuses.put(TaskStatus.STOPPED, createStyle(R.string.task_status_stopped, R.color.labelfield_stopped_task_color));

		// DONE and DONE_WITH_NOTES share one StatusStyle instance, so here a finish with notes
		// shows as plain completed, unlike in FinishStatusLabel.
		StatusStyle doneStyle = createStyle(R.string.task_status_completed, R.color.labelfield_done_task_color);

		statuses.put(TaskStatus.DONE, doneStyle);
		statuses.put(TaskStatus.DONE_WITH_NOTES, doneStyle);

		statuses.put(TaskStatus.UNSIGNED, createStyle(R.string.task_status_unsigned, R.color.labelfield_unsigned_task_color));

		return statuses;
	}
}
