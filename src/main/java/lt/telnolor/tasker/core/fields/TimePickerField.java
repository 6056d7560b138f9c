/*
 * A duration input built from two NumberPickers: hours from 0 to 99, and minutes handled through a
 * MinutePicker wrapper. A title above them shows an error icon when needed. A change in either
 * picker calls notifyDelegate, which passes the hours and minutes to the delegate. The delegate
 * also decides whether touches on the pickers are consumed. validate converts the total to
 * minutes, runs the validators supplied by setDurationValidators, and on the first failure shows
 * the icon and a toast. The picker values and the invalid flag are saved and restored through
 * SavedTimeState.
 */
package lt.telnolor.tasker.core.fields;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.base.Strings;

import java.util.List;

import lt.telnolor.tasker.demo.R;

import lt.telnolor.tasker.core.validators.Validator;
import lt.telnolor.tasker.core.widgets.MinutePicker;
import lt.telnolor.tasker.demo.R;

/**
 * A field for entering a duration as hours and minutes.
 */
public class TimePickerField extends RelativeLayout {

	private NumberPicker hoursPicker;
	private NumberPicker minutesPicker;
	private MinutePicker minutesWrapper;
	private TextView durationView;

	private Context context;

	private static final String HOUR_KEY = "task_hour_selected";
	private static final String MINUTE_KEY = "task_minute_selected";

	/**
	 * Must be set through setDurationValidators before validate runs, since validate iterates it
	 * with no null check.
	 */
	private List<Validator> durationValidators;
	/**
	 * True after a failed validate or a restore of a failed state; it drives the error icon.
	 */
	private boolean invalid;

	private TimePickerDelegate delegate;

	public TimePickerField(Context context) {
		this(context, null);
	}

	public TimePickerField(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TimePickerField(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// The layout is inflated first because the findViewById calls below look up its title and
		// pickers.
		this.addView((RelativeLayout) RelativeLayout.inflate(context, R.layout.widget_timepicker, null));

		TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R
				.styleable.TimePickerField, 0, 0);

		String durationTitle;
		try {
			durationTitle = styledAttributes.getString(R.styleable.TimePickerField_timePickerFieldDurationTitle);
		} finally {
			styledAttributes.recycle();
		}

		durationView = (TextView) findViewById(R.id.textViewDuration);

		if (!Strings.isNullOrEmpty(durationTitle)) {
			durationView.setText(durationTitle);
		}

		hoursPicker = (NumberPicker) findViewById(R.id.work_hours);
		hoursPicker.setMaxValue(99);
		hoursPicker.setMinValue(0);
		// Keeps focus off the picker's inner child views.
		hoursPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		hoursPicker.setFormatter(new TwoDigitFormatter());
		// Returning true consumes the touch before the picker handles it. With no delegate, every
		// touch is consumed; a delegate returning false lets the picker react.
		hoursPicker.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (delegate != null) {
							return delegate.shouldInterceptTouch();
						}
						return true;
					}
				});

		hoursPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				notifyDelegate();
			}
		});

		minutesPicker = (NumberPicker) findViewById(R.id.work_minutes);
		minutesPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// Minutes are read and written through this wrapper, and its change listener is used
		// instead of the picker's own.
		minutesWrapper = new MinutePicker(minutesPicker);
		minutesPicker.setFormatter(new TwoDigitFormatter());

		minutesPicker.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (delegate != null) {
					return delegate.shouldInterceptTouch();
				}
				return true;
			}
		});
		
		minutesWrapper.setOnValueChangeListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				notifyDelegate();
			}
		});
	}

	private void notifyDelegate() {
		if (delegate != null) {
			delegate.onTimeChanged(hoursPicker.getValue(), minutesWrapper.getMinutes());
		}
	}


	public void reset() {
		setHoursAndMinutes(0, 0);
	}

	public boolean validate() {
		// Clears the icon and flag first, so a passing run removes an earlier error.
		durationView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		invalid = false;

		// Validators receive the total in minutes as a string; 1 hour 30 minutes is checked as
		// "90".
		String value = String.valueOf(getDuration());

		for (Validator validator : durationValidators) {
			if (!validator.validate(value)) {
				invalid = true;
				durationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error, 0, 0, 0);
				Toast.makeText(getContext(), validator.getResult().resolveToMessage(getContext()), Toast
						.LENGTH_LONG).show();
				// Stops at the first failing validator, so at most one toast is shown per call.
				break;
			}
		}

		return !invalid;
	}

	public void setHoursAndMinutes(int hours, int minutes) {
		minutesWrapper.setMinutes(minutes);
		hoursPicker.setValue(hours);

	}

	public int getDuration() {
		// Total minutes; hours 2 and minutes 15 give 135.
		return hoursPicker.getValue() * 60 + minutesWrapper.getMinutes();
	}

	/**
	 * Parcel order is the two ints and then the flag as one byte. The Parcel constructor must read
	 * them in the order writeToParcel writes them.
	 */
	private static class SavedTimeState extends View.BaseSavedState {

		public int hours;
		public int minutes;
		private boolean wasInvalid;

		public SavedTimeState(Parcel which) {
			super(which);

			hours = which.readInt();
			minutes = which.readInt();
			wasInvalid = which.readByte() != 0;
		}

		public SavedTimeState(Parcelable base) {
			super(base);
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);

			out.writeInt(hours);
			out.writeInt(minutes);
			out.writeByte((byte) (wasInvalid ? 1 : 0));
		}

		public static final Parcelable.Creator<SavedTimeState> CREATOR = new Parcelable.Creator<SavedTimeState>() {

			@Override
			public SavedTimeState createFromParcel(Parcel in) {
				return new SavedTimeState(in);
			}

			@Override
			public SavedTimeState[] newArray(int size) {
				return new SavedTimeState[size];
			}
		};
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedTimeState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedTimeState savedState = (SavedTimeState) state;

		super.onRestoreInstanceState(savedState.getSuperState());

		minutesWrapper.setMinutes(savedState.hours);
		hoursPicker.setValue(savedState.minutes);

		// The restored flag redraws the error icon without running the validators again.
		invalid = savedState.wasInvalid;

		if (invalid) {
			durationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error, 0, 0, 0);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable parcelable = super.onSaveInstanceState();

		SavedTimeState savedState = new SavedTimeState(parcelable);

		savedState.hours = minutesWrapper.getMinutes();
		savedState.minutes = hoursPicker.getValue();
		savedState.wasInvalid = invalid;

		return savedState;
	}

	/**
	 * onTimeChanged receives hours and minutes after a change in either picker. The result of
	 * shouldInterceptTouch is returned from the pickers' touch listeners.
	 */
	public static interface TimePickerDelegate {
		public void onTimeChanged(int hours, int minutes);

		public boolean shouldInterceptTouch();
	}

	public void setDelegate(TimePickerDelegate delegate) {
		this.delegate = delegate;
	}

	public void setDurationValidators(List<Validator> durationValidators) {
		this.durationValidators = durationValidators;
	}

	public void setTime(long time) {
		// Treats time as total minutes, so 135 becomes 2 hours 15 minutes. The int cast truncates
		// longs outside the int range.
		int totalMinutes = (int) time;
		int hours = totalMinutes / 60;
		int minutes = totalMinutes % 60;

		setHoursAndMinutes(hours, minutes);
	}

	private class TwoDigitFormatter implements NumberPicker.Formatter {
		@Override
		public String format(int value) {
			// Pads to two digits, so 5 shows as 05.
			return String.format("%02d", value);
		}
	}
}
