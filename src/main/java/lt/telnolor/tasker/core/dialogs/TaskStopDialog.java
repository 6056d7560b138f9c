/*
 * Builds a dialog of radio buttons: one per configured stop reason, one with a free-text note and
 * one for completing the task. On confirm it either stops the task with a reason or note, or
 * finishes it. createContent fills optionButtons and noteField, and the check listener and the
 * note's TextWatcher keep exactly one option selected. validate2 checks the selection, and
 * onConfirm2 routes it to stopTask or finishTask. Both of those go through startAndFinish, which
 * clears the activity stack and closes the host activity. Arguments must be set (newInstance does
 * this) before onCreate, which reads them and builds the TaskFinisher.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import lt.telnolor.tasker.core.activities.AllTasksActivity;
import lt.telnolor.tasker.core.activities.FinishActivity;
import lt.telnolor.tasker.core.cursor.TaskFinisher;
import lt.telnolor.tasker.core.domain.screen.TaskScreenImpl;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.ui.InputUtils;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.demo.R;

/**
 * Lists the configured stop reasons, a free-text note and a task-completed option,
 * and stops or finishes the task with the selected one.
 */
@Deprecated
public class TaskStopDialog extends BaseDialogFragment implements CompoundButton.OnCheckedChangeListener {

    public static final String EXTRA_STOP_EVENT = "extra_stop_event";
    private static final String TAG = TaskStopDialog.class.getSimpleName();
    /**
     * Maps each option's view id to its button; getCheckedOptionId scans it, and stopWithSelection
     * reads the chosen reason's label from it.
     */
    private Map<Integer, RadioButton> optionButtons = new HashMap<>();
    private EditText noteField;
    private LinearLayout container;
    private TaskFinisher stopper;
    /**
     * Copied from the EXTRA_STOP_EVENT argument in onCreate; when true, the task-completed option
     * only shows a toast and closes the dialog.
     */
    private boolean stopEvent;
    @Inject SettingsSingleton reasonProvider;
    @Inject TaskLogger logger;

    /**
     * Unchecks every option, including the one just tapped; onCheckedChanged then re-checks that
     * one through selectOption.
     */
    private void uncheckAll() {
        for (RadioButton button : optionButtons.values()) {
            button.setChecked(false);
        }
        showNoteError(false);
    }

    private void addTaskCompletedOption(ViewGroup container) {
        int id = R.id.taskCompletedRadioButton;
        // Inflating with attachToRoot true returns the container, so findViewById finds the newly
        // added button. setId is then needed so the next inflation's R.id.radioButton lookup does
        // not find this one again.
        RadioButton radioButton = (RadioButton) LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_stop_status_radio_button, container, true)
                .findViewById(R.id.radioButton);
        radioButton.setId(id);
        radioButton.setText(R.string.lbl_end_task);
        bindRadioButton(radioButton);
        optionButtons.put(id, radioButton);
    }

    private void addNoteOption(ViewGroup container) {
        int id = R.id.stop_button_note;
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_stop_status_radio_button_with_note, container, true);
        // noteField is assigned only here, so every method that touches it depends on
        // createContent having run.
        noteField = (EditText) view.findViewById(R.id.note);
        RadioButton rb = (RadioButton) view.findViewById(R.id.radioButton);
        rb.setId(id);
        bindRadioButton(rb);
        optionButtons.put(id, rb);
    }

    private void addReasonOptions(ViewGroup container) {
        Set<String> reasons = reasonProvider.getTaskStopReasons();
        // With no configured reasons, only the note and task-completed options are shown.
        if (reasons == null) {
            return;
        }
        String[] reasonArray = reasons.toArray(new String[reasons.size()] );
        for (int i = 0; i < reasonArray.length; i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(getActivity())
                    .inflate(R.layout.dialog_stop_status_radio_button, container, true)
                    .findViewById(R.id.radioButton);
            // each configured reason gets its index times 1000 as view id
            int id = i * 1000;
            radioButton.setId(id);
            radioButton.setText(reasonArray[i]);
            bindRadioButton(radioButton);
            optionButtons.put(id, radioButton);
        }
    }

    private boolean hasNote() {
        return !StringUtils.isBlank(noteField.getText().toString());

    }

    /**
     * NO_ID (-1) is what getCheckedOptionId returns when nothing is checked.
     */
    private boolean validateSelection(int checkedId) {
        if (checkedId == View.NO_ID) {
            showToast(R.string.err_no_option_selected);
            return false;
        }
        return true;
    }
    private void recordEvent(String eventDescription) {
        logger.logTaskEntry(getTask(), eventDescription);
    }

    private void logStatusChange(TaskStatus status) {
        recordEvent("stopping task, new status: " + status);
    }

    /**
     * Stores the task id under "task_id" and the stop flag in the arguments, which onCreate
     * requires to be non-null.
     */
    public static TaskStopDialog newInstance(boolean isStopEvent, String taskId) {
        TaskStopDialog dialog = new TaskStopDialog();
        Bundle bundle = new Bundle();
        bundle.putString("task_id", taskId);
        bundle.putBoolean(EXTRA_STOP_EVENT, isStopEvent);
        dialog.setExtra(bundle);
        return dialog;
    }

    private void selectOption(int id) {
        RadioButton button = optionButtons.get(id);
        button.setChecked(true);
        // Choosing the note option focuses the field and opens the keyboard. Any other option
        // clears the note text, which the TextWatcher ignores because the new length is 0, and
        // takes focus away.
        if (button.getId() == R.id.stop_button_note) {
            noteField.requestFocus();
            InputUtils.showKeyboard(noteField);
        } else {
            container.requestFocus();
            noteField.setText("");
            noteField.clearFocus();
            showNoteError(false);
            InputUtils.hideKeyboard(noteField);
        }
    }

    private void bindRadioButton(RadioButton radioButton) {
        radioButton.setOnCheckedChangeListener(this);
    }

    private void showNoteError(boolean b) {
        // true puts a fixed drawable on the field's left side; 0 tells
        // setCompoundDrawablesWithIntrinsicBounds to show no drawable.
        int icon = b ? 2131231003 : 0;
        noteField.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }

    private void selectNoteOption() {
        selectOption(R.id.stop_button_note);
    }

    /**
     * The note option sends the typed text. A reason option sends its button label, for example
     * the reason with id 1000 sends the text it was given from reasonArray[1].
     */
    private void stopWithSelection(int checkedId) {
        CharSequence note;
        if (R.id.stop_button_note == checkedId) {
            note = noteField.getText().toString();
        } else {
            note = optionButtons.get(checkedId).getText();
        }
        stopTask(TaskStatus.STOPPED, note);
    }

    private void finishTask() {
        // In stop-event mode, completing the task is not allowed from here: a long toast is shown
        // and the dialog closes without changing the task.
        if (stopEvent) {
            AppUtils.showColoredToast(getActivity(), R.string.err_required_info, Toast.LENGTH_LONG, R.color.important_toast_text_color);
            this.dismiss();
        } else {
            onItemClickRes(R.string.gas_finish_task);
            // The task finishes with status UNSIGNED, and the user is then sent to FinishActivity.
            TaskStatus finishStatus = TaskStatus.UNSIGNED;
            stopper.finishTask(finishStatus);
            Intent next = new Intent(context, FinishActivity.class);
            startAndFinish(next) ;
            logStatusChange(finishStatus);
        }
    }

    /**
     * Adds the task id and the NEW_TASK | CLEAR_TASK flags, so the started activity replaces the
     * whole back stack. Dismissing first and then finishing the host activity closes this dialog
     * and its screen.
     */
    private void startAndFinish(Intent i) {
        i.putExtra("task_id", getTaskId());
        Intent next = i;
        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.dismiss();
        startActivity(next);
        getActivity().finish();
    }
    private void stopTask(@NonNull TaskStatus stopStatus, CharSequence note) {
        // The log entry is written before the TaskFinisher call, so the attempt is recorded even
        // if that call fails.
        logStatusChange(stopStatus);
        stopper.stopTask(stopStatus, note.toString());
        Intent i = new Intent(context, AllTasksActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("task_id", getTaskId());
        startAndFinish(i);

    }

    private boolean validateInput() {
        // Besides returning the result, this toggles the note field's drawable and shows a short
        // toast when the note is blank.
        boolean result = hasNote();
        showNoteError(!result);
        if (!result) {
            Toast.makeText(getActivity(), getString(R.string.err_fill_all_data),
                    Toast.LENGTH_SHORT).show();
        }
        return result;
    }
    @Override
    public void showDialog(FragmentManager fm) {
        show(fm, TAG);    }

    @Override
    protected void onConfirm2() {
        int checkedId = getCheckedOptionId();
        // Any id other than the task-completed one, including the note option and reason ids,
        // stops the task.
        if (checkedId != R.id.taskCompletedRadioButton) {
            stopWithSelection(checkedId);
        } else {
            finishTask();
        }
    }

    @Override
    protected boolean validate2() {
        int checkedId = getCheckedOptionId();
        if (!validateSelection(checkedId)) {
            return false;
        }
        if (isNoteOption(checkedId)) {
            return validateInput();
        }
        return true;
    }

    public int getCheckedOptionId() {
        // Returns the first checked button found in HashMap order; the check listener keeps at
        // most one checked.
        for (Map.Entry<Integer, RadioButton> entry : optionButtons.entrySet()) {
             if (entry.getValue().isChecked()) {
                 return entry.getValue().getId();
             }
        }
        return View.NO_ID;
    }

    @Override
    protected void onAddMore() {
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reacts only to a button becoming checked; the unchecked events caused by uncheckAll fall
        // through.
        if (b) {
            uncheckAll();
            selectOption(compoundButton.getId());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        stopEvent = arguments.getBoolean(EXTRA_STOP_EVENT, false);
        // Needs both getActivity() and the task id from the arguments, so it runs here and not at
        // construction.
        stopper = new TaskFinisher(new TaskScreenImpl(getActivity()), getTaskId(), eventHelper);
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_StopWorkflowDialog);
    }

    @Override
    public BaseDialogFragment setExtra(Bundle arguments) {
        setArguments(arguments);
        return this;
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to run before addReasonOptions, which reads reasonProvider.
        AppComponentFactory.getComponent(getActivity()).injectSessionStore(this);
        View contentView = inflater.inflate(R.layout.fragment_dialog_content_stop, container, false);
        setTitleRes(R.string.lbl_stop_reason);
        contentView.findViewById(R.id.button_submit)
                .setOnClickListener(okClickListener);
        contentView.findViewById(R.id.button_cancel).setOnClickListener(cancelClickListener);
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.container);
        this.container = layout;
        // Options are added in a fixed order: reasons, then the note option, then task completed.
        // addNoteOption must run before the TextWatcher is attached, because it assigns noteField.
        addReasonOptions(layout);
        addNoteOption(layout);
        addTaskCompletedOption(layout);

        noteField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing into the note selects the note option automatically and clears the
                // field's drawable; clearing the text does neither.
                if (editable.length() > 0) {
                    selectNoteOption();
                    showNoteError(false);
                }
            }
        });
        return contentView;
    }

    private boolean isNoteOption(int checkedId) {
        return checkedId == R.id.stop_button_note;
    }
}
