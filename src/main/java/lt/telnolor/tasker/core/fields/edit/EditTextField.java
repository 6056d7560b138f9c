/*
 * Wraps an AppCompatEditText built in the constructor from XML attributes: input type, digits,
 * hint, IME options, label, length limits and styling. The field listens to its own edit text's
 * text changes and passes each one to an optional outside watcher; subclasses extend these
 * callbacks. Editability is represented by the edit text's key listener: setEnabled(false) stores
 * and removes it, and visibility, background and the saved enabled flag all test for it. reformat
 * rewrites the text, through TextFormatter when read-only, then updates the label, background and
 * edit text visibility. Text, focus, error and enabled state are kept across recreation in
 * SavedState.
 */
package lt.telnolor.tasker.core.fields.edit;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import lt.telnolor.tasker.core.fields.BaseField;
import lt.telnolor.tasker.core.fields.FieldController;
import lt.telnolor.tasker.core.ui.EditTextHelper;
import lt.telnolor.tasker.core.text.TextFormatter;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.ViewUtils;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.core.validators.LengthValidator;
import lt.telnolor.tasker.core.validators.Validator;
import lt.telnolor.tasker.demo.R;

/**
 * View for text input.
 */

public class EditTextField extends BaseField implements TextWatcher, View.OnFocusChangeListener {
    private static final String LOG_TAG = EditTextField.class.getSimpleName();

    /**
     * Assigned in the constructor before any method reads it.
     */
    protected @NonNull
    AppCompatEditText editText;
    /**
     * Kept so callers can read the edit text's margins through getLayParams.
     */
    private LinearLayout.LayoutParams editTextLayoutParams;
    private TextFormatter textFormatter = new TextFormatter(getContext());
    private OnFocusListener focusListener = null;
    private TextWatcher textWatcher = null;
    private OnActionListener actionListener;
    /**
     * Holds the key listener removed by setEnabled(false) so setEnabled(true) can put it back.
     */
    private KeyListener savedKeyListener;
    /**
     * When true, a read-only field with empty text is hidden together with its label.
     */
    private boolean requiresContent;
    /**
     * Tracks the window attachment so subclasses only show popups anchored to a visible view.
     */
    protected boolean attached;
    private boolean transparentBackground;
    /**
     * Set to -1 when the XML gives no label.
     */
    private int labelId;
    /**
     * Text equal to this value is not saved in onSaveInstanceState.
     */
    protected String defaultValue;

    public EditTextField(Context context) {
        this(context, null);
    }

    /**
     * Shows or hides the edit text depending on {@link #shouldBeVisible()}
     */
    private void updateEditTextVisibility() {
        boolean isVisible = shouldBeVisible();
        setVisibleOrGone(editText, isVisible);
    }

    /**
     * Field and its label should be visible under same conditions
     * see {@link #shouldBeVisible()}
     */
    private void updateLabelVisibility() {
        boolean isVisible = shouldBeVisible();
        ViewUtils.setSiblingVisibility(labelId, this, isVisible);
    }

    /**
     * Set the visibility of a view
     */
    private void setVisibleOrGone(View v, boolean isVisible) {
        if (isVisible) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * @return true if key listener is not null
     */
    private boolean hasKeyListener() {
        // A null key listener means the field is in read-only mode.
        return editText.getKeyListener() != null;
    }

    /**
     * Callback triggered when keyboard action is triggers
     * Like: "Done" link clicked
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is forwarded. Returning false lets the edit text still run its
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (actionListener != null) {
                actionListener.onAction(v);
            }
        }
        return false;
    }

    /**
     * @return true if edit text has key listener
     * has content
     * or is not set as required to have content
     */
    private boolean shouldBeVisible() {
        // An editable field is always shown. A read-only field that requires content is hidden
        // while its text is empty.
        return hasKeyListener() || !requiresContent || !TextUtils.isEmpty(getValue());
    }

    /**
     * Set background for edit text
     * depending on whether it is editable and whether the value is required
     */
    private void updateBackground() {
        // Transparent applies only to read-only fields that ask for it; otherwise the background
        // reflects whether a value is required.
        if (!hasKeyListener() && transparentBackground) {
            editText.setBackgroundColor(AppUtils.getColorCompat(getContext(), android.R.color.transparent));
        } else if (isRequired()) {
            editText.setBackgroundResource(R.drawable.selector_edit_required);
        } else {
            editText.setBackgroundResource(R.drawable.selector_edit_not_required);
        }
    }

    /**
     * Refresh views
     * state and visibility
     */
    private void refreshState() {
        updateBackground();
        updateEditTextVisibility();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // These callbacks run for every change made to the edit text, including those made in
        // reformat.
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public ContentValues fillContentValues(ContentValues contentValues) {
        // Empty text is stored as NULL rather than as an empty string.
        String toPut = editText.getText().toString();
        if (!TextUtils.isEmpty(toPut)) {
            contentValues.put(columnName, toPut);
        } else {
            contentValues.putNull(columnName);
        }

        return contentValues;
    }

    public CharSequence getHint() {
        return editText.getHint();
    }

    public int getInputType() {
        return editText.getInputType();
    }

    public LinearLayout.LayoutParams getLayParams() {
        return editTextLayoutParams;
    }

    @Override
    public FieldController.FieldValidator getValidators() {
        // Empty text always passes, and only non-empty text goes through BaseField.validate. For
        // example, "" is valid even when a length validator requires a minimum.
        return new FieldController.FieldValidator() {
            @Override
            public boolean isValid(FieldController controller) {
                return !TextUtils.isEmpty(getValue()) ? EditTextField.super.validate() : true;
            }
        };
    }

    @Override
    public String getValue() {
        // Reads the live text rather than the value kept by BaseField.
        return editText.getText().toString();
    }

    public void setFocusListener(OnFocusListener onFocusListener) {
        this.focusListener = onFocusListener;
    }

    /**
     * Add edit text input filters
     */
    public void addFilters(InputFilter[] filters) {
        // Passes both the existing filters, such as the constructor's length limit, and the new
        // ones to setFilters.
        editText.setFilters(AppUtils.concatArraysInferred(editText.getFilters(), filters));
    }

    public void disable() {
        setEnabled(false);
    }

    /**
     * Applies input helper logic to edit text in case it's field should reject restricted input
     */
    protected void applyInputHelper() {
        // Called from the constructor, so an override runs before the subclass constructor's body.
        EditTextHelper.apply(editText);
    }

    public void setEditable(boolean enabled){
        // Toggles the edit text's enabled flag only; setEnabled instead works through the key
        // listener.
        editText.setEnabled(enabled);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;

        // The label is updated only once attached, alongside its sibling views.
        updateLabelVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (focusListener != null) {
            focusListener.onFocusChanged(hasFocus);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a debug log; touch interception is left to the superclass.
        TaskLog.debugTagged(LOG_TAG, "mEditText is enabled: " + editText.isEnabled());
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Anything other than a SavedState means nothing was saved here, so only the superclass
        // restores.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // restore text if needed
        if (!TextUtils.isEmpty(ss.text)) {
            // Empty saved text is not applied, so the current text stays.
            editText.setText(ss.text);
        }

        if (ss.focused) {
            editText.requestFocus();
        }

        // hasError is set first so it matches the error view shown right after.
        hasError = ss.errorShown;
        setErrorVisible(editText, ss.errorShown);

        boolean enabled = ss.enabled;
        // Goes through setEnabled so the key listener is restored or removed and the view is
        // reformatted.
        setEnabled(enabled);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable result = super.onSaveInstanceState();
        // save current text
        CharSequence prevText = editText.getText();
        // When there is no text, or it equals defaultValue, only the superclass state is returned.
        if (null != prevText && !prevText.equals(defaultValue)) {
            // only save if the text differs from the default
            SavedState savedState = new SavedState(result);
            savedState.focused = editText.isFocused();
            savedState.text = prevText.toString();
            savedState.errorShown = isInvalid();
            // The enabled flag records whether a key listener is present, not the View enabled
            // state.
            savedState.enabled = hasKeyListener();
            return savedState;
        }
        return result;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textWatcher != null) {
            textWatcher.onTextChanged(s, start, before, count);
        }
    }

    public boolean isBaseValid(){
        return super.validate();
    }

    /**
     * This method does not change the view's own enabled flag; only the key listener changes.
     */
    @Override
    public void setEnabled(boolean b) {
        // Disabling keeps the listener so enabling can restore it; disabling an already disabled
        // field keeps the stored listener.
        if (b) {
            if (null != savedKeyListener) {
                editText.setKeyListener(savedKeyListener);
            }
        } else {
            if (hasKeyListener()) {
                savedKeyListener = editText.getKeyListener();
            }
            editText.setKeyListener(null);
        }

        // Reformats so the formatting, background and visibility match the new mode.
        reformat();
    }

    @Override
    public void setError(String e) {
        super.setError(e);
        // The error view follows whatever hasError the base call left.
        setErrorVisible(editText, hasError);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setOnAndroidButtonClickListener(OnActionListener listener) {
        actionListener = listener;
    }

    public void setText(String stuff) {
        editText.setText(stuff);
    }

    public void setTextWatcherListener(TextWatcher textWatcherListener) {
        this.textWatcher = textWatcherListener;
    }

    @Override
    public void setValue(String value) {
        // The base value and the edit text are both updated, then the cursor is placed after the
        // last character.
        super.setValue(value);
        editText.setText(value);
        editText.setSelection(editText.getText().length());
        reformat();
    }

    /**
     * By default the cursor is moved at the beginning
     * use this method to move it at the end
     */
    public void moveCursorToEnd() {
        editText.setSelection(editText.getText().length());
    }

    public void requestEditFocus(){
        editText.requestFocus();
    }

    /**
     * Selects all the text in the field
     */
    public void selectAll(){
        editText.setSelection(0, editText.getText().length());
    }

    /**
     * Update views after a change occurs
     */
    protected void reformat() {
        // Either branch sets the text again, so this field's text change callbacks fire on every
        // reformat. Only read-only text is passed through TextFormatter.
        if (hasKeyListener()) {
            editText.setText(editText.getText());
        } else {
            editText.setText(textFormatter.format(editText.getText(), editText));
        }
        // Update visibility
        updateLabelVisibility();
        // Update background colors and editText visibility
        refreshState();
    }

    public interface OnActionListener {
        void onAction(TextView v);
    }

    public interface OnFocusListener {
        void onFocusChanged(boolean hasFocus);
    }

    public EditTextField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextField(Context context,
                         AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // These defaults apply when an attribute is missing from the XML.
        int inputType = 0;
        String hint = null;
        int imeOptions = 0;
        String digits = null;
        boolean singleLine = false;
        int textStyle = 0;

        // Read XML attributes
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.EditTextField,
                0, 0);
        try {
            inputType = a.getInt(R.styleable.EditTextField_editTextFieldInputType, 0);
            hint = a.getString(R.styleable.EditTextField_editTextFieldHint);
            digits = a.getString(R.styleable.EditTextField_editTextFieldDigits);
            imeOptions = a.getInt(R.styleable.EditTextField_editTextFieldImeOptions, 0);
            singleLine = a.getBoolean(R.styleable.EditTextField_editTextFieldSingleLine, false);
            labelId = a.getResourceId(R.styleable.EditTextField_editTextFieldLabel, -1);
            requiresContent = a.getBoolean(R.styleable.EditTextField_editTextFieldRequiresContent, false);
            transparentBackground = a.getBoolean(R.styleable.EditTextField_editTextFieldTransparentBackground, false);
            textStyle = a.getInt(R.styleable.EditTextField_editTextFieldTextStyle, 0);
        } finally {
            a.recycle();
        }



        // Like EditTextBack, this reports any Throwable from focus and click handling and then
        // rethrows it.
        editText = new AppCompatEditText(context){
            @Override
            public void onWindowFocusChanged(boolean hasWindowFocus) {
                try {
                    super.onWindowFocusChanged(hasWindowFocus);
                } catch (Throwable t) {
                    CrashReporter.sendMessage("EditTextField onWindowFocusChanged: " + t.getMessage());
                    throw t;
                }
            }

            @Override
            public boolean performClick() {
                try {
                    return super.performClick();
                } catch (Throwable t) {
                    CrashReporter.sendMessage("EditTextField perform click: " + t.getMessage());
                    throw t;
                }
            }
        };
        editTextLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int margin = getResources().getDimensionPixelSize(R.dimen.field_inner_views_margin);
        editTextLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.new_task_field_margin_left), margin,
                getResources().getDimensionPixelSize(R.dimen.new_task_field_margin_right), margin);
        editText.setLayoutParams(editTextLayoutParams);
        editText.setTextAppearance(context, R.style.BaseMediumText);

        // Disable the fullscreen extract UI if requested
        if (noExtractUi) {
            // noExtractUi comes from BaseField. When XML imeOptions are set below, they replace
            // these options but still include IME_FLAG_NO_EXTRACT_UI.
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }

        final int mtpaddding = getResources().getDimensionPixelSize(R.dimen.new_task_padding);
        // textStyle is used as a Typeface style, for example 1 for bold.
        editText.setTypeface(null, textStyle);
        editText.setPadding(0, mtpaddding, 0, mtpaddding);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);

        addView(editText);

        if (imeOptions != 0) {
            TaskLog.warningTagged(LOG_TAG, getId() + ":imeOptions=" + imeOptions);
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | imeOptions);
        }

        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }

        if (!TextUtils.isEmpty(digits)) {
            // Exactly eleven characters holding every digit and a dot mean unsigned decimals, as
            // with "0123456789.". Any other set, such as "0123456789", allows only the listed
            // characters. Digits take precedence, so inputType applies only when no digits are
            // given.
            if (digits.length() == 11 &&
                    digits.contains("1") &&
                    digits.contains("2") &&
                    digits.contains("3") &&
                    digits.contains("4") &&
                    digits.contains("5") &&
                    digits.contains("6") &&
                    digits.contains("7") &&
                    digits.contains("8") &&
                    digits.contains("9") &&
                    digits.contains("0") &&
                    digits.contains(".")) {
                editText.setKeyListener(DigitsKeyListener.getInstance(false, true));
            } else {
                editText.setKeyListener(DigitsKeyListener.getInstance(digits));
            }
        } else if (inputType != 0) {
            TaskLog.warningTagged(LOG_TAG, getId() + ":inputType=" + inputType);
            // The raw input type changes the keyboard without replacing the key listener.
            editText.setRawInputType(inputType);
        }

        editText.setSingleLine(singleLine);

        // Put label in center vertically
        editText.setGravity(Gravity.CENTER_VERTICAL);

        if (isInEditMode()) {
            editText.setText("edit mode");
        }
        // Focus changes on the container hide the error. The edit text's own focus changes go to
        // onFocusChange.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setErrorVisible(editText, false);
            }
        });
        // Registered before the initial reformat, so every later text change reaches this field's
        // callbacks.
        editText.addTextChangedListener(this);

        // Limit input length to the maximum of any length validator
        if (validators != null && columnName != null) {
            // Each LengthValidator replaces the filter array, so with several of them the last
            // one's maximum wins.
            for (Validator validator : getValueValidators()) {
                if (validator instanceof LengthValidator) {
                    LengthValidator lv = (LengthValidator) validator;
                    editText.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(lv.getMax())
                    });
                }
            }
        }

        applyInputHelper();

        // Runs with empty text, so a read-only field that requires content starts hidden until a
        // value is set.
        refreshState();

        editText.setOnFocusChangeListener(this);
        editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    /**
     * The Parcel constructor must read fields in the order writeToParcel writes them: text,
     * focused, errorShown, enabled.
     */
    private static class SavedState extends BaseSavedState {
        /**
         * Android uses this creator to rebuild the state from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        boolean focused;
        String text;
        boolean errorShown;
        boolean enabled;

        private SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            text = in.readString();
            // Booleans travel as ints, with any nonzero value read as true.
            int value = in.readInt();
            focused = (value != 0);
            value = in.readInt();
            errorShown = (value != 0);
            value = in.readInt();
            enabled = (value != 0);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(text);
            out.writeInt(focused ? 1 : 0);
            out.writeInt(errorShown ? 1 : 0);
            out.writeInt(enabled ? 1 : 0);
        }
    }
}
