/*
 * A form field with a checkbox that shows or hides two text inputs, one for a number and one for a
 * money amount. Checking the box expands the input container. Unchecking collapses it, puts back
 * the checkbox label and empties both inputs. validate asks for a non-empty number only while the
 * box is checked and stores the outcome in hasError, which is the only value carried through
 * instance save and restore. setValues sets the checkbox from the supplied number, while
 * getSfNumber and getSelfCost read the inputs back, with money amounts in cents converted through
 * MoneyFormat.
 */
package lt.telnolor.tasker.core.fields;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.core.utils.MoneyFormat;
import lt.telnolor.tasker.demo.R;

public class MaterialPostingField extends LinearLayout {

    private final static String logTag = MaterialPostingField.class.getSimpleName();
    private LinearLayout inputContainer;
    private CheckBox showToggle;
    private EditText sfInput;
    private EditText selfCost;

    /**
     * Result of the last validate call, also restored from saved state so the error icon can be
     * shown again after the view is recreated.
     */
    private boolean hasError;

    public MaterialPostingField(Context context) {
        this(context, null);
    }

    public MaterialPostingField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MaterialPostingField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated without a parent, so layout params are set by hand before the view is added to
        // this layout.
        LinearLayout view = (LinearLayout) LinearLayout.inflate(context, R.layout.field_material_post, null);

        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        addView(view);

        inputContainer = ((LinearLayout) view.findViewById(R.id.input_container));

        showToggle = (CheckBox) view.findViewById(R.id.show_toggle_view);
        // Fires on every state change, including the setChecked calls in setValues. Unchecking
        // clears both inputs through collapse.
        showToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    collapse();
                } else {
                    expand();
                }
            }
        });

        // Stays -1 when the attribute is absent, and any value not above zero leaves the number
        // input without a length limit.
        int maxLength = -1;
        TypedArray thisObj = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MaterialPostingField, defStyleAttr, 0);
        try {
            maxLength = thisObj.getInt(R.styleable.MaterialPostingField_materialPostingFieldMaxLength, -1);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading the attribute
            // throws.
            thisObj.recycle();
        }
        sfInput = ((EditText) view.findViewById(R.id.sf_input));
        selfCost = ((EditText) view.findViewById(R.id.self_cost));
        if (maxLength > 0) {
            // setFilters replaces the input's filter array, so after this the length limit is its
            // only filter.
            sfInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

    }

    private void collapse() {
        inputContainer.setVisibility(View.GONE);
        // The checkbox shows its label only while collapsed, and expand blanks it again.
        showToggle.setText(getResources().getString(R.string.lbl_material_post));
        // Collapsing throws away what was typed, so hidden inputs do not keep old values.
        clearInputs();
    }

    private void expand() {
        inputContainer.setVisibility(View.VISIBLE);
        showToggle.setText("");
    }

    public void clearInputs() {
        if (sfInput != null) {
            sfInput.setText("");
        }
        if (selfCost != null) {
            selfCost.setText("");
        }
    }

    /**
     * Returns true whenever the box is unchecked, whatever the inputs hold. When it is checked,
     * the result depends only on the number input being non-empty, and the money input is not
     * checked.
     */
    public boolean validate() {
        if (showToggle.isChecked()) {
            if (!TextUtils.isEmpty(sfInput.getText())) {
                // Removes any error icon left by an earlier failed call.
                sfInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                hasError = false;
            } else {
                sfInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_validation_error, 0, 0, 0);
                hasError = true;
            }
        } else {
            hasError = false;
        }

        return !hasError;
    }

    public Integer getSelfCost() {
        return MoneyFormat.parseCents(selfCost.getText().toString());
    }

    /**
     * A non-empty value checks and expands the field. An empty value unchecks and collapses it,
     * which also clears both inputs. The money amount is written after this step so collapse
     * cannot wipe it. A null selfCost leaves that input as it is.
     */
    public void setValues(String value, Integer selfCost) {
        sfInput.setText(value);
        if (!TextUtils.isEmpty(sfInput.getText())) {
            showToggle.setChecked(true);
            expand();
        } else {
            showToggle.setChecked(false);
            collapse();
        }
        if (selfCost != null) {
            this.selfCost.setText(MoneyFormat.formatCents(Long.valueOf(selfCost)));
        }
    }

    public String getSfNumber() {
        return sfInput.getText().toString();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any state of another type goes to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.hasError = ss.hasError;
        // Only a true flag changes the view; a false flag leaves the icon as it currently is.
        if (this.hasError) {
            sfInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_validation_error, 0, 0, 0);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.hasError = hasError;
        return ss;
    }

    /**
     * Parcel layout is the superclass state followed by one byte for hasError. The parcel
     * constructor and writeToParcel must read and write in that same order.
     */
    private static class SavedState extends View.BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private boolean hasError;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel parcel) {
            super(parcel);
            hasError = parcel.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeByte((byte) (hasError ? 1 : 0));
        }
    }
}
