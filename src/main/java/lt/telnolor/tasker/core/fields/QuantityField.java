/*
 * Shows a titled NumberPicker limited to 0–99 and reports each picker change to an optional
 * Delegate. The Delegate also decides whether touches on the picker are consumed. validate runs
 * the list set by setDurationValidators against the quantity as a string. That list must be set
 * before validate runs. The first failure marks the label with an icon, shows that validator's
 * message in a toast and returns false. The quantity survives view state save and restore through
 * SavedState.
 */
package lt.telnolor.tasker.core.fields;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Strings;

import java.util.List;

import lt.telnolor.tasker.core.validators.Validator;
import lt.telnolor.tasker.demo.R;

public class QuantityField extends FrameLayout {
    private NumberPicker picker;
    private TextView label;
    private List<Validator> validators;
    private boolean invalid;
    private Delegate delegate;

    public QuantityField(@NonNull Context context) {
        super(context);
        init(null);
    }

    /**
     * Sends the picker's current value rather than the old and new values passed to the change
     * callback.
     */
    private void notifyDelegate() {
        if (delegate != null) {
            delegate.onValueChanged(picker.getValue());
        }
    }

    /**
     * NumberPicker.setValue does not fire its change listener, so reset and setQuantity do not
     * notify the delegate.
     */
    public void reset() {
        this.picker.setValue(0);
    }

    public QuantityField(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public QuantityField(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void init(@Nullable AttributeSet attrs) {
        View view = FrameLayout.inflate(getContext(), R.layout.field_quantity_view, null);
        addView(view);
        String title = null;

        // attrs is null only through the one-argument constructor. In that case title stays null
        // and the label keeps the text from the layout.
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.QuantityPickerField,
                    0, 0
            );
            try {
                title = a.getString(R.styleable.QuantityPickerField_quantityPickerFieldTitle);
            } finally {
                // Recycling in finally releases the TypedArray even if reading the title throws.
                a.recycle();
            }
        }


        label = findViewById(R.id.textViewDuration);

        if (!Strings.isNullOrEmpty(title)) {
            label.setText(title);
        }

        picker = findViewById(R.id.picker);
        // With wrapping off, scrolling past 99 stops there instead of rolling over to 0.
        picker.setWrapSelectorWheel(false);
        picker.setMinValue(0);
        picker.setMaxValue(99);

        // Blocking descendant focus stops the picker's inner text field from taking focus, so the
        // value changes only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the picker does not scroll. Without a
                // delegate, touches always reach the picker.
                if (delegate != null) {
                    return delegate.interceptTouch();
                }
                return false;
            }
        });

        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int i, int i1) {
                notifyDelegate();
            }
        });

    }

    public boolean validate() {
        // Clears any error icon left by an earlier failed run before checking again.
        label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        invalid = false;
        // Validators receive text, so a quantity of 5 is checked as "5".
        String value = String.valueOf(getQuantity());


        // Validators are checked in list order, and the first one that fails ends the loop.
        for (Validator validator : validators) {
            if (!validator.validate(value)) {
                invalid = true;
                // mark the label with the error icon
                label.setCompoundDrawablesWithIntrinsicBounds(2131231003,
                        0,
                        0,
                        0);

                // The toast shows the result of the validator that failed, resolved against this
                // view's context.
                Toast.makeText(getContext(), validator.getResult().resolveToMessage(getContext()), Toast.LENGTH_LONG).show();
                return false;
            }
        }


        if (invalid) {
            return false;
        }

        return true;
    }

    public int getQuantity() {
        return picker.getValue();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        // The framework's own state is restored first, then the saved quantity is pushed back into
        // the picker.
        super.onRestoreInstanceState(savedState.getSuperState());
        setQuantity(savedState.quantity);
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);

        savedState.quantity = getQuantity();

        return savedState;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setDurationValidators(List<Validator> validators) {
        this.validators = validators;
    }

    public void setQuantity(int quantity) {
        picker.setValue(quantity);
    }

    public interface Delegate {
        void onValueChanged(int quantity);

        boolean interceptTouch();
    }

    private static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int quantity;

        public SavedState(Parcel source) {
            super(source);
            // Reads the quantity after the base state, matching the order that writeToParcel uses
            // when writing.
            quantity = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.quantity);
        }

        /**
         * Used when saving: it wraps the parent state, and the quantity is set afterwards by
         * onSaveInstanceState.
         */
        public SavedState(Parcelable superState) {
            super(superState);
        }
    }
}
