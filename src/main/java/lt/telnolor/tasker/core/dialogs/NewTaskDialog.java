/*
 * Lets the user pick a start date and time for a task, then hands the result, raised to a minimum,
 * to a TimeSetListener. newInstance stores the task id, the initial value and the minimum in the
 * arguments. createContent builds the pickers, wires the two buttons to onSubmit and onCancel, and
 * calls updateStep. On a landscape tablet both pickers show together and a single OK confirms.
 * Elsewhere the date comes first and the time second, with Back returning to the date. The current
 * step is saved as its code and restored when the view is rebuilt.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.threeten.bp.temporal.ChronoField;

import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.demo.R;

public class NewTaskDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {
    public static final String TAG = NewTaskDialog.class.getSimpleName();
    public static final String ARG_UNIQUE_TASK = "key_unique_task";
    public static final String ARG_CALENDAR = "key_calendar";
    public static final String ARG_MIN_CALENDAR = "key_min_calendar";

    public static final String STATE_KEY = "new_task_dialog_state_key";

    private TimePicker timePicker;
    private DatePicker datePicker;
    private TimeSetListener listener;
    private boolean isTablet;
    private boolean isLandscape;

    private Button submitButton;
    private Button cancelButton;
    private Step step;

    /**
     * Step codes are what onSaveInstanceState writes, so they must stay stable and unique.
     */
    public enum Step {
        BeginCalendar(2),
        BeginTime(3);

        private int code;

        Step(int code) {
            this.code = code;
        }

        /**
         * Any unknown code falls back to the first step, including 0, which Bundle.getInt returns
         * when the key is missing.
         */
        public static Step fromCode(int code) {
            switch (code) {
                case 2:
                    return BeginCalendar;
                case 3:
                    return BeginTime;
                default:
                    return BeginCalendar;
            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Every visible label and picker follows from the step and the two layout flags, so this is
     * the only place the screen state should change. isTablet and isLandscape must be set before
     * the first call.
     */
    private void updateStep(Step step) {
        this.step = step;
        switch (step) {
            case BeginCalendar:
                if (isTablet && isLandscape) {
                    setTitle2(getString(R.string.lbl_start_task_datetime));

                    datePicker.setVisibility(View.VISIBLE);
                    timePicker.setVisibility(View.VISIBLE);

                    submitButton.setText(R.string.btn_ok);
                    cancelButton.setText(R.string.btn_cancel);
                } else {
                    setTitle2(getString(R.string.lbl_start_task_date));

                    datePicker.setVisibility(View.VISIBLE);
                    timePicker.setVisibility(View.INVISIBLE);

                    submitButton.setText(R.string.act_next);
                    cancelButton.setText(R.string.act_back);
                }
                break;
            case BeginTime:
                setTitle2(getString(R.string.lbl_start_task_time));

                datePicker.setVisibility(View.INVISIBLE);
                timePicker.setVisibility(View.VISIBLE);

                submitButton.setText(R.string.btn_ok);
                cancelButton.setText(R.string.act_back);
                break;
        }
    }

    @NonNull
    private org.threeten.bp.OffsetDateTime getCalendar() {
        Bundle args = getArguments();
        org.threeten.bp.OffsetDateTime calendar = (args != null ? (org.threeten.bp.OffsetDateTime) args.getSerializable(ARG_CALENDAR) : null);
        if (calendar == null) {
            calendar = org.threeten.bp.OffsetDateTime.now();
        }
        Preconditions.checkNotNull(calendar);
        return calendar;
    }

    /**
     * minCalendar must not be null, since getMinCalendar checks it when the content is built and
     * again on confirm.
     */
    public static NewTaskDialog newInstance(
            int uniqueId,
            @Nullable org.threeten.bp.OffsetDateTime calendar,
            @org.jetbrains.annotations.NotNull org.threeten.bp.OffsetDateTime minCalendar) {

        NewTaskDialog fragment = new NewTaskDialog();

        Bundle args = new Bundle();
        args.putInt(ARG_UNIQUE_TASK, uniqueId);
        args.putSerializable(ARG_CALENDAR, calendar);
        args.putSerializable(ARG_MIN_CALENDAR, minCalendar);
        fragment.setExtra(args);
        return fragment;
    }

    /**
     * On the two-step layout the first OK only advances to the time picker. The value is confirmed
     * only from the time step, or directly on a landscape tablet.
     */
    private void onSubmit() {
        switch (step) {
            case BeginCalendar:
                if (isTablet && isLandscape) {
                    onConfirm2();
                } else {
                    updateStep(Step.BeginTime);
                    onButtonClick(getString(R.string.gas_task_timer_next));
                }
                break;
            case BeginTime:
                onConfirm2();
                break;
        }
    }

    /**
     * Cancel on the first step closes the dialog without calling the listener. On the time step it
     * only goes back to the date.
     */
    private void onCancel() {
        switch (step) {
            case BeginCalendar:
                // cancel
                onButtonClick(String.format("%s %s", getString(R.string.gas_cancel), getString(R.string.lt_telnolor_tasker_core_dialogs_DateInputDialog)));
                dismiss();
                break;
            case BeginTime:
                // go back
                updateStep(Step.BeginCalendar);
                onButtonClick(getString(R.string.gas_task_timer_back));
                break;
        }
    }

    @Override
    public void showDialog(FragmentManager fm) {
        super.show(fm, TAG);
    }

    @Override
    protected void onConfirm2() {
        // The date picker's month is zero-based, hence the +1. Seconds and nanoseconds are zeroed,
        // and the offset comes from DateTimeFormats.
        onButtonClickRes(R.string.gas_ok);

        org.threeten.bp.OffsetDateTime target = org.threeten.bp.OffsetDateTime.of(
            datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
            timePicker.getCurrentHour(), timePicker.getCurrentMinute(),
            0, 0, DateTimeFormats.currentZonedDateTime());

        // A value before the minimum date and time is raised to the minimum.
        org.threeten.bp.OffsetDateTime minCal = getMinCalendar();
        // The minimum is rebuilt from its fields with zero seconds and the same offset as the
        // target, so the comparison works at minute precision. For example, a minimum of 14:37:45
        // and a pick of 14:37 gives equal values, and the pick is kept.
        org.threeten.bp.OffsetDateTime minTarget = org.threeten.bp.OffsetDateTime.of(
            minCal.get(ChronoField.YEAR), minCal.get(ChronoField.MONTH_OF_YEAR), minCal.get(ChronoField.DAY_OF_MONTH),
            minCal.get(ChronoField.HOUR_OF_DAY), minCal.get(ChronoField.MINUTE_OF_HOUR),
            0, 0, DateTimeFormats.currentZonedDateTime());
        if (target.isBefore(minTarget)) {
            target = minTarget;
        }

        // The listener may be null when neither setListener nor onAttach supplied one. The dialog
        // still closes.
        if (listener != null) {
            listener.onDateTimeSet(getArguments().getInt(ARG_UNIQUE_TASK), target);
        }

        dismiss();
    }

    @Override
    protected boolean validate2() {
        return true;
    }

    @org.jetbrains.annotations.NotNull
    public org.threeten.bp.OffsetDateTime getMinCalendar() {
        // Throws through Preconditions when the argument is missing, so the dialog needs
        // newInstance or a bundle that holds ARG_MIN_CALENDAR.
        org.threeten.bp.OffsetDateTime minCalendar = (org.threeten.bp.OffsetDateTime) getArguments().getSerializable(ARG_MIN_CALENDAR);
        Preconditions.checkNotNull(minCalendar);
        return minCalendar;
    }

    @Override
    public BaseDialogFragment setExtra(Bundle extra) {
        setArguments(extra);
        return this;
    }

    public NewTaskDialog setListener(TimeSetListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mainView = inflater.inflate(R.layout.fragment_dialog_content_newtask, container, false);

        okClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        };

        submitButton = ((Button) mainView.findViewById(R.id.button_submit));
        submitButton.setOnClickListener(okClickListener);

        cancelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        };

        cancelButton = ((Button) mainView.findViewById(R.id.button_cancel));
        cancelButton.setOnClickListener(cancelClickListener);

        org.threeten.bp.OffsetDateTime calendar = getCalendar();
        datePicker = (DatePicker) mainView.findViewById(R.id.calendarView);
        timePicker = (TimePicker) mainView.findViewById(R.id.timePicker);
        // Blocking descendant focus keeps the soft keyboard from opening on the time picker's
        // fields.
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setIs24HourView(DateFormat.is24HourFormat(getActivity()));
        timePicker.setCurrentHour(calendar.get(ChronoField.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(ChronoField.MINUTE_OF_HOUR));

        int year = calendar.get(ChronoField.YEAR);
        // Converted to the DatePicker's zero-based month before updateDate.
        int month = calendar.get(ChronoField.MONTH_OF_YEAR) - 1;
        int day = calendar.get(ChronoField.DAY_OF_MONTH);

        org.threeten.bp.OffsetDateTime minCalendar = getMinCalendar();
        org.threeten.bp.OffsetDateTime minDate = org.threeten.bp.OffsetDateTime.of(
            minCalendar.get(ChronoField.YEAR),
            minCalendar.get(ChronoField.MONTH_OF_YEAR),
            minCalendar.get(ChronoField.DAY_OF_MONTH),
            0, 0, 0, 0,
            DateTimeFormats.currentZonedDateTime()
        );

        datePicker.updateDate(year, month, day);
        // truncated to 00-00-00 so picker still allows current day
        datePicker.setMinDate(minDate.toInstant().toEpochMilli() - 1000);
        // The date picker alone cannot block a time, so this listener applies the minimum time,
        // but only while the picked day equals the minimum day. With a minimum of 14:30, choosing
        // 13:10 moves the hour to 14 and the minute to 30, while 15:10 is left alone.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                org.threeten.bp.OffsetDateTime minCal = getMinCalendar();
                int pYear = datePicker.getYear();
                // picker months are zero-based
                int pMonth = datePicker.getMonth() + 1;
                int pDay = datePicker.getDayOfMonth();
                int mYear = minCal.get(ChronoField.YEAR);
                int mMonth = minCal.get(ChronoField.MONTH_OF_YEAR);
                int mDay = minCal.get(ChronoField.DAY_OF_MONTH);
                int minMinute = minCal.get(ChronoField.MINUTE_OF_HOUR);
                int minHour = minCal.get(ChronoField.HOUR_OF_DAY);

                if (pYear == mYear && pMonth == mMonth && pDay == mDay) {
                    if (minHour > hourOfDay) {
                        view.setCurrentHour(minHour);
                    }
                    if (minHour >= hourOfDay && minMinute > minute) {
                        view.setCurrentMinute(minMinute);
                    }
                }
            }
        });

        // These flags come from resource qualifiers and must be read before updateStep, which
        // branches on them.
        isTablet = context.getResources().getBoolean(R.bool.is_tablet);
        isLandscape = context.getResources().getBoolean(R.bool.is_land);

        // Restores the step saved in onSaveInstanceState, so a rotation keeps the user on the time
        // picker when they were there.
        if (savedInstanceState != null) {
            Step restore = Step.fromCode(savedInstanceState.getInt(STATE_KEY));
            updateStep(restore);
        } else {
            updateStep(Step.BeginCalendar);
        }

        return mainView;
    }

    public interface TimeSetListener {
        void onDateTimeSet(int uniqueTaskId, org.threeten.bp.OffsetDateTime target);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Resources resources = getResources();
        // In landscape the window is widened to about 90% of the screen. Integer division rounds
        // down first, so a width of 1280 gives 12 × 90 = 1080. A missing display or a zero width
        // leaves the size unchanged.
        boolean isLandscape = resources.getBoolean(R.bool.is_land);
        if (isLandscape) {
            Activity activity = getActivity();
            Display display = activity.getWindowManager().getDefaultDisplay();

            if (display == null) return;

            Point size = new Point();
            display.getSize(size);

            int width = size.x;
            if (width == 0) return;

            width = (width / 100) * 90;

            Dialog dialog = getDialog();
            if (dialog != null) {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                lp.copyFrom(window.getAttributes());
                lp.width = width;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                getDialog().getWindow().setAttributes(lp);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that implements TimeSetListener replaces any listener passed earlier through
        // setListener.
        if (activity instanceof TimeSetListener) {
           listener = (TimeSetListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // dialog without frame
        setStyle(STYLE_NO_FRAME, 0);
        setCancelable(false);
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // With a retained instance, clearing the dismiss message stops the view's teardown on
        // configuration change from dismissing the dialog.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The back key is handled only on key-up and consumed there, so it acts as the Cancel/Back
        // button and steps back instead of closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onCancel();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Assumes createContent has already run, since step is set only through updateStep.
        outState.putInt(STATE_KEY, step.getCode());
    }

    @Override
    protected void onAddMore() {
        // Returns the dialog to the first step.
        updateStep(Step.BeginCalendar);
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_DateInputDialog);
    }
}
