/*
 * Renders one CriteriaAnswer as a row with either a radio button or a check box, its title, and an
 * optional custom-answer text field. bind stores the model and listener, and it must run before
 * any click, text or focus event because every handler reads answerModel. Clicks and typing write
 * the checked state, text and cursor selection straight into the model, then report to the
 * AnswerListener. The view is also the text watcher and focus listener of its own input, attached
 * only while custom answers are enabled.
 */
package lt.telnolor.tasker.core.evaluations.view;

import android.content.Context;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.demo.R;

public class EvaluationAnswerItemView extends FrameLayout implements TextWatcher, View.OnFocusChangeListener {

    public static final String TAG = EvaluationAnswerItemView.class.getSimpleName();

    /**
     * onAnswerChanged fires after the checked state changes, or when the input of an unchecked
     * answer gains focus. onAnswerFocusChanged fires on each focus change of the input while this
     * view listens to it.
     */
    interface AnswerListener {

        void onAnswerChanged(CriteriaAnswer evaluationCriteria);

        void onAnswerFocusChanged(CriteriaAnswer evaluationCriteria);
    }

    private RadioButton radioButton;

    private CheckBox checkBox;

    private EditText customAnswerInput;

    private TextView criteriaTitleView;

    /**
     * The bound model is changed in place by the handlers below, so the owner holding the same
     * object sees every edit.
     */
    private CriteriaAnswer answerModel;

    private AnswerListener listener;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Only drops focus and the keyboard; the input stays visible. The row takes focus before the
     * input releases it, then the keyboard is hidden using this view's window token.
     */
    private void hideCustomAnswerInput() {
        answerModel.setFocused(false);
        requestFocus();
        customAnswerInput.clearFocus();
        getInputMethodManager(getContext()).hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private void showCustomAnswerInput() {
        // Answers without a custom field return early, so the keyboard is never opened for them.
        if (!answerModel.isCustomAnswerEnabled()) {
            return;
        }
        customAnswerInput.requestFocus();
        // Puts the cursor after the last character and records that in the model, so text "abc"
        // gives a selection of 3 to 3.
        int cursorSelection = customAnswerInput.getText().length();
        customAnswerInput.setSelection(cursorSelection);
        answerModel.setSelectionStart(cursorSelection);
        answerModel.setSelectionEnd(cursorSelection);
        // SHOW_IMPLICIT asks for the keyboard without forcing it open.
        getInputMethodManager(getContext()).showSoftInput(customAnswerInput, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * For custom answers, loads the stored text with the cursor at the end and attaches this view
     * as watcher and focus listener. Otherwise, hides and empties the input and detaches both
     * listeners.
     */
    private void bindCustomAnswer() {
        if (answerModel.isCustomAnswerEnabled()) {
            // this prevents infinite loop call onTextChanged
            customAnswerInput.removeTextChangedListener(this);
            customAnswerInput.setText(answerModel.getCustomAnswer());
            // The cursor goes to the end of the text rather than to the stored selection.
            customAnswerInput.setSelection(customAnswerInput.getText().length());
            customAnswerInput.setVisibility(VISIBLE);
            customAnswerInput.addTextChangedListener(this);
            TaskLog.debugTagged(TAG, "adding custom answer focus change listener");
            customAnswerInput.setOnFocusChangeListener(this);
        } else {
            customAnswerInput.setVisibility(GONE);
            customAnswerInput.setText("");
            customAnswerInput.removeTextChangedListener(this);
            customAnswerInput.setOnFocusChangeListener(null);
        }
    }

    private void bindAnswer() {
        bindAnswerType();
        criteriaTitleView.setText(answerModel.getCriteriaTitle());
        bindCustomAnswer();
    }

    /**
     * The model's answerType must be set, because switching on a null enum throws
     * NullPointerException. Each case hides the other control and clears its click listener, so a
     * rebind that changes the type leaves no stale handler behind.
     */
    private void bindAnswerType() {
        switch (answerModel.getAnswerType()) {
            case RADIO_BUTTON:
                checkBox.setVisibility(View.GONE);
                checkBox.setOnClickListener(null);

                radioButton.setVisibility(View.VISIBLE);
                radioButton.setChecked(answerModel.isChecked());
                radioButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The control has already toggled by the time onClick runs, so its new
                        // state is copied into the model.
                        answerModel.setChecked(radioButton.isChecked());
                        if (radioButton.isChecked()) {
                            showCustomAnswerInput();
                        } else {
                            hideCustomAnswerInput();
                        }
                        listener.onAnswerChanged(answerModel);
                    }
                });
                break;
            case CHECK_BOX:
                radioButton.setOnClickListener(null);
                radioButton.setVisibility(View.GONE);

                checkBox.setChecked(answerModel.isChecked());
                checkBox.setVisibility(View.VISIBLE);

                checkBox.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answerModel.setChecked(checkBox.isChecked());
                        if (checkBox.isChecked()) {
                            showCustomAnswerInput();
                        } else {
                            hideCustomAnswerInput();
                        }
                        listener.onAnswerChanged(answerModel);
                    }
                });
                break;
        }
    }

    public EvaluationAnswerItemView(Context context) {
        super(context);
        initView();
    }

    public EvaluationAnswerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EvaluationAnswerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing any text checks the answer automatically; clearing the text never unchecks it.
        if (s.toString().length() > 0) {
            switch (answerModel.getAnswerType()) {
                case RADIO_BUTTON:
                    if (!radioButton.isChecked()) {
                        radioButton.setChecked(true);
                        answerModel.setChecked(true);
                        // Only the radio case reports the change to the listener; the check-box
                        // case updates the control and the model without a callback.
                        listener.onAnswerChanged(answerModel);
                    }
                    break;
                case CHECK_BOX:
                    if (!checkBox.isChecked()) {
                        checkBox.setChecked(true);
                        answerModel.setChecked(true);
                    }
                    break;
            }
        }

        // Text and cursor range are stored on every edit, including when the text ends up empty.
        answerModel.setCustomAnswer(s.toString());
        answerModel.setSelectionStart(customAnswerInput.getSelectionStart());
        answerModel.setSelectionEnd(customAnswerInput.getSelectionEnd());
    }

    /**
     * Replaces the model and listener, then rebinds every part. The handlers read these fields
     * when an event happens, so rebinding to another answer redirects all of them.
     */
    public void bind(CriteriaAnswer criteriaAnswer, AnswerListener listener) {
        this.answerModel = criteriaAnswer;
        this.listener = listener;
        bindAnswer();
    }

    protected void initView() {
        // Full width, with the height wrapping the inflated row.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflated with a null parent and then added below, so the layout attributes on the
        // layout's root element are not applied.
        View view =
                LayoutInflater.from(getContext()).inflate(R.layout.adapter_evaluation_item_answer_view, null);

        radioButton = view.findViewById(R.id.radioButton);
        checkBox = view.findViewById(R.id.checkBox);
        criteriaTitleView = view.findViewById(R.id.criteriaTitle);
        customAnswerInput = view.findViewById(R.id.customAnswerTextView);
        addView(view);
    }

    /**
     * Re-syncs only the control and its checked state; the title and custom text are left as they
     * are.
     */
    public void refresh() {
        bindAnswerType();
    }

    // reacts to focus changes of the custom answer input
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.customAnswerTextView:
                TaskLog.debugTagged(TAG, "hasFocus: " + hasFocus);
                TaskLog.debugTagged(TAG, "answerViewModel: " + answerModel.getCriteriaTitle());
                // Focusing the input of an unchecked answer removes this focus listener and
                // reports onAnswerChanged. Later focus changes go unreported until
                // bindCustomAnswer attaches the listener again.
                if (hasFocus && !answerModel.isChecked()) {
                    customAnswerInput.setOnFocusChangeListener(null);
                    listener.onAnswerChanged(answerModel);
                }
                listener.onAnswerFocusChanged(answerModel);
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // Runs after the framework restores child state, so the input text is reset from the
        // model's custom answer.
        bindCustomAnswer();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EvaluationAnswerItemView{" + super.toString() + "}");
        // Reads answerModel, so it gives useful output only after bind.
        sb.append("Criteria title: ").append(answerModel.getCriteriaTitle());
        sb.append("Criteria id: ").append(answerModel.getCriteriaGuid());
        sb.append("Criteria custom answer: ").append(answerModel.getCustomAnswer());
        sb.append("Criteria answer type: ").append(answerModel.getAnswerType());
        sb.append("Criteria is checked: ").append(answerModel.isChecked());

        return sb.toString();
    }
}
