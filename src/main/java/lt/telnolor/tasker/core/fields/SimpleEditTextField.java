/*
 * A text input tied to one database column. Its layout attributes name a table and a column, and
 * the validators registered for that pair do two jobs: they cap the input length, and through a
 * ValidatorChain they decide whether the field is drawn as required and whether validate passes. A
 * failed check shows a left error icon and a long toast, and the next edit clears the icon. The
 * text, error flag and enabled state survive view recreation through the FieldState parcel.
 */
package lt.telnolor.tasker.core.fields;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.List;

import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.core.ui.EditTextHelper;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.validators.LengthValidator;
import lt.telnolor.tasker.core.validators.NotBlankValidator;
import lt.telnolor.tasker.core.validators.Validator;
import lt.telnolor.tasker.core.validators.results.ValidationResult;
import lt.telnolor.tasker.demo.R;

public class SimpleEditTextField extends AppCompatEditText implements TextWatcher {

    /**
     * Tag for this class. Nothing in this class reads it.
     */
    private static final String TAG = SimpleEditTextField.class.getSimpleName();

    private String destinationColumn;
    private String destinationTable;

    private String hint;

    /**
     * Kept beside the drawn icon so that onTextChanged and onSaveInstanceState can tell whether an
     * error is showing.
     */
    private boolean errorVisible;

    /**
     * Built only after the validators have been looked up, and read by updateBackground, validate
     * and setRequired.
     */
    private final ValidatorChain validators;

    public SimpleEditTextField(Context context) {
        this(context, null);
    }

    public SimpleEditTextField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleEditTextField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The TypedArray is recycled in the finally block so it goes back to the pool even if a
        // read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SimpleEditTextField, defStyle,0);

        try {
            destinationColumn = a.getString(R.styleable.SimpleEditTextField_simpleEditTextFieldDestinationColumn);
            destinationTable = a.getString(R.styleable.SimpleEditTextField_simpleEditTextFieldDestinationTable);
            hint = a.getString(R.styleable.SimpleEditTextField_simpleEditTextFieldHint);
        } finally {
            a.recycle();
        }

        // Both values are needed further down, because they are the key used to look up this
        // field's validators.
        Preconditions.checkNotNull(destinationColumn, "Destination column not send");
        Preconditions.checkNotNull(destinationTable, "Destination table not send");

        setGravity(Gravity.CENTER_VERTICAL);

        addTextChangedListener(this);

        // On tablets IME_FLAG_NO_EXTRACT_UI stops the keyboard from taking over the screen with
        // its full-screen extract editor in landscape.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            setImeOptions(getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }

        // Inside the constructor this local list hides the field of the same name, so the field is
        // reached through this.validators.
        List<Validator> validators = ProviderSchema.getValidators(destinationTable, destinationColumn);

        // setFilters replaces the whole filter array. If several LengthValidators come back, the
        // last one's max is the one that applies. For example, a max of 50 stops typing at 50
        // characters.
        for (Validator pattern: validators) {
            if (pattern instanceof LengthValidator) {
                setFilters(new InputFilter[] {new InputFilter.LengthFilter(((LengthValidator)pattern).getMax()) });
            }
        }

        // The chain has to exist before updateBackground, which asks it whether the current state
        // is invalid.
        this.validators = new ValidatorChain();
        this.validators.addValidators(validators);

        updateBackground();
        attachDataBinding();
    }

    /**
     * Picks the required or not-required selector from the chain's isInvalid, so it is called
     * again whenever setRequired changes the chain.
     */
    private void updateBackground() {
        if (this.validators.isInvalid()) {
            setBackgroundResource(R.drawable.selector_edit_required);
        } else {
            setBackgroundResource(R.drawable.selector_edit_not_required);
        }
    }

    private void setErrorVisible(boolean visible) {
        this.errorVisible = visible;
        // A resource id of 0 removes the left drawable, which is how the icon is hidden.
        int errorIcon = visible ? R.drawable.ic_error_red : 0;

        setCompoundDrawablesWithIntrinsicBounds(errorIcon, 0, 0, 0);
    }

    public void clear() {
        this.setText("");
    }

    protected void attachDataBinding() {
        EditTextHelper.bind(this);
    }

    /**
     * Clears any old icon first, so that a passing check leaves none behind.
     */
    public boolean validate() {
        setErrorVisible(false);

        // Empty or null text becomes "", so the validators never receive null.
        String text = !TextUtils.isEmpty(getText()) ? getText().toString() : "";

        // A non-null result stands for a failure and carries the message to show; null means every
        // check passed.
        ValidationResult invalidResult = this.validators.validate(text);

        if (invalidResult != null) {
            setErrorVisible(true);

            Toast.makeText(getContext(), invalidResult.resolveToMessage(getContext()), Toast.LENGTH_LONG).show();

            return false;
        }

        return true;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State that was not saved by this class goes straight to the parent unchanged.
        if (!(state instanceof FieldState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        FieldState simpleState = (FieldState) state;
        super.onRestoreInstanceState(simpleState.getSuperState());

        this.hint = simpleState.destinationColumn;
        this.destinationColumn = simpleState.destinationTable;

        // An empty saved text leaves the current text as it is.
        if (!TextUtils.isEmpty(simpleState.text)) {
            setText(simpleState.text);
        }

        // The icon and the enabled state are restored after the text, so the restored error icon
        // is the one left showing.
        setErrorVisible(simpleState.errorVisible);

        setEnabled(simpleState.enabled);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The parent's state is wrapped so that onRestoreInstanceState can unwrap it and hand it
        // back.
        Parcelable superState = super.onSaveInstanceState();
        FieldState simpleState = new FieldState(superState);
        simpleState.text = getText().toString();
        simpleState.destinationTable = destinationColumn;
        simpleState.destinationColumn = hint;
        simpleState.errorVisible = errorVisible;
        simpleState.enabled = isEnabled();

        return simpleState;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit hides a visible error icon, so the marker goes away as soon as the user starts
        // correcting the input.
        if (errorVisible) {
            setErrorVisible(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The message goes to CrashReporter and the same throwable is rethrown, so the view
        // behaves exactly as it would without the wrapper.
        try {
            super.onWindowFocusChanged(hasWindowFocus);
        } catch (Throwable e) {
            CrashReporter.sendMessage("SimpleEditTextField onWindowFocusChanged: " + e.getMessage());
            throw e;
        }
    }

    @Override
    public boolean performClick() {
        try {
            return super.performClick();
        } catch (Throwable e) {
            CrashReporter.sendMessage("SimpleEditTextField perform click: " + e.getMessage());
            throw e;
        }
    }

    /**
     * With true, a NotBlankValidator is added; with false, validators of that class are removed by
     * type. The background is then redrawn to match.
     */
    public void setRequired(boolean required) {
        if (required) {
            this.validators.addValidator(new NotBlankValidator());
        } else {
            this.validators.removeValidator(NotBlankValidator.class);
        }

        updateBackground();
    }

    /**
     * Parcel layout: three optional strings, each preceded by an int flag (1 when present, 0 when
     * absent), then two bytes for the flags. The Parcel constructor must read these fields in
     * exactly the order writeToParcel writes them.
     */
    private static class FieldState extends View.BaseSavedState {
        public String text;
        public String destinationTable;
        public String destinationColumn;
        public boolean errorVisible;
        public boolean enabled;

        public FieldState(Parcelable superState) {
            super(superState);
        }

        public FieldState(Parcel source) {
            super(source);

            int hasText = source.readInt();

            if (hasText == 1) {
                this.text = source.readString();
            }

            if (source.readInt() == 1) {
                this.destinationTable = source.readString();
            }

            if (source.readInt() == 1) {
                this.destinationColumn = source.readString();
            }

            this.errorVisible = source.readByte() != 0;

            this.enabled = source.readByte() != 0;
        }

        /**
         * The framework uses this creator to rebuild the state from a Parcel after process death.
         */
        public static final Parcelable.Creator<FieldState> CREATOR = new Parcelable.Creator<FieldState>() {
            public FieldState createFromParcel(Parcel source) {
                return new FieldState(source);
            }

            public FieldState[] newArray(int size) {
                return new FieldState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            if (this.text != null) {
                out.writeInt(1);
                out.writeString(this.text);
            } else {
                out.writeInt(0);
            }

            if (this.destinationTable != null) {
                out.writeInt(1);
                out.writeString(this.destinationTable);
            } else {
                out.writeInt(0);
            }

            if (this.destinationColumn != null) {
                out.writeInt(1);
                out.writeString(this.destinationColumn);
            } else {
                out.writeInt(0);
            }

            // Booleans are stored as single bytes, 1 or 0, and are read back as "not zero".
            out.writeByte((byte) (errorVisible ? 1 : 0));
            out.writeByte((byte) (enabled ? 1 : 0));
        }
    }
}
