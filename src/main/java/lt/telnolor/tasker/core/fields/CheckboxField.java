/*
 * Wraps a CheckBox inside a BaseField and mirrors its checked state as a string value, "1" when
 * checked and "0" otherwise. State flows both ways: setValue stores the string and ticks or
 * unticks the checkbox, while a user toggle stores the new string through BaseField directly and
 * then notifies an optional external listener. The value string survives configuration changes
 * through a private saved-state class, and fillContentValues writes the checkbox's boolean rather
 * than the string.
 */
package lt.telnolor.tasker.core.fields;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import lt.telnolor.tasker.demo.R;

public class CheckboxField extends BaseField {

    private static final String TAG = CheckboxField.class.getSimpleName();

    /**
     * String encoding kept in BaseField; any value other than exactly "1" counts as unchecked in
     * both setValue and isChecked.
     */
    private static final String CHECKED_VALUE = "1";
    private static final String UNCHECKED_VALUE = "0";

    private CheckBox checkBox;
    /**
     * Optional external listener, called only after the field value has already been updated.
     */
    private CompoundButton.OnCheckedChangeListener changeListener;

    public CheckboxField(Context context) {
        this(context, null);
    }

    public CheckboxField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckboxField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Stays null when the attribute is absent, which leaves the checkbox without a label.
        String label = null;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CheckboxField, 0, 0);

        try {
            label = a.getString(R.styleable.CheckboxField_checkboxFieldLabel);
        } finally {
            a.recycle();
        }

        checkBox = new CheckBox(context);
        checkBox.setText(label);
        checkBox.setGravity(Gravity.CENTER_VERTICAL);

        // Background and padding are cleared so the wrapper adds no framing of its own around the
        // inner checkbox.
        setBackgroundResource(0);
        setGravity(Gravity.CENTER_VERTICAL);
        addView(checkBox);

        setPadding(0, 0, 0, 0);

        // User toggles and programmatic setChecked calls both reach onCheckBoxChanged.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckBoxChanged(buttonView, isChecked));
    }

    private void onCheckBoxChanged(CompoundButton buttonView, boolean isChecked) {
        // Goes to BaseField's setValue rather than this class's override, so the checkbox is not
        // set again from inside its own change callback.
        super.setValue(isChecked ? CHECKED_VALUE : UNCHECKED_VALUE);
        if (changeListener != null) {
            changeListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    @Override
    public void reset() {
        // Goes through the override, so both the stored string and the checkbox are cleared; if
        // the box was ticked, the change callback also notifies the external listener.
        setValue(UNCHECKED_VALUE);
    }

    @Override
    public ContentValues fillContentValues(ContentValues contentValues) {
        // Stored under BaseField's column name as a boolean read from the checkbox itself, not as
        // the "1"/"0" string.
        contentValues.put(columnName, checkBox.isChecked());
        return contentValues;
    }

    @Override
    public String getValue() {
        return super.getValue();
    }

    public boolean isChecked() {
        // True only for the exact string "1"; null, "0" or any other text gives false.
        return CHECKED_VALUE.equals(getValue());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // States this class did not create are passed to the superclass unchanged.
        if (!(state instanceof CheckboxSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        CheckboxSavedState savedState = (CheckboxSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Restoring through setValue also re-ticks the checkbox, which fires the change callback
        // and the external listener when the restored state differs.
        setValue(savedState.value);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        CheckboxSavedState ss = new CheckboxSavedState(superState);
        ss.value = getValue();

        return ss;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling the wrapper does not reach its child view, so the inner checkbox is switched
        // separately.
        checkBox.setEnabled(enabled);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        changeListener = listener;
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // For example, setValue("1") ticks the box, while setValue(null) or setValue("0") unticks
        // it.
        checkBox.setChecked(CHECKED_VALUE.equals(value));
    }

    /**
     * Holds only the value string; writeToParcel writes the superclass state first and the Parcel
     * constructor reads it back in the same order.
     */
    private static class CheckboxSavedState extends View.BaseSavedState {
        String value;

        private CheckboxSavedState(Parcelable parcelable) {
            super(parcelable);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(value);
        }

        private CheckboxSavedState(Parcel in) {
            super(in);
            value = in.readString();
        }

        /**
         * Required by Parcelable so the framework can rebuild this state from a Parcel.
         */
        public static final Parcelable.Creator<CheckboxSavedState> CREATOR = new Parcelable.Creator<CheckboxSavedState>() {
            public CheckboxSavedState createFromParcel(Parcel source) {
                return new CheckboxSavedState(source);
            }

            public CheckboxSavedState[] newArray(int size) {
                return new CheckboxSavedState[size];
            }
        };
    }
}
