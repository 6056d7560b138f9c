/*
 * A frame holding a password input and an eye button that switches the input between hidden and
 * visible text. Clicking the button flips the input type, keeps the cursor at the end and swaps
 * the icon. Focus changes on the input restyle the button background so the two look like one box.
 * The current input type is saved as instance state, so visibility survives recreation, and the
 * icon is refreshed from the restored type.
 */
package lt.telnolor.tasker.core.fields;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import lt.telnolor.tasker.demo.R;

public class PasswordContainer extends FrameLayout implements View.OnClickListener {

    private EditText passwordInput;
    private ImageButton toggleButton;

    public PasswordContainer(Context context) {
        this(context, null);
    }

    public PasswordContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Registered only on the password input, and the equals check ignores any other view.
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        if (v.equals(passwordInput)) {
            if (hasFocus) {
                toggleButton.setBackgroundResource(R.drawable.input_empty_active);
            } else {
                toggleButton.setBackgroundResource(R.drawable.input_empty);
            }

        }
    }

    private void init(Context context) {
        // Inflated with no parent and added as a child at the end of init, after listeners and the
        // icon are in place.
        View view = LayoutInflater.from(context).inflate(R.layout.field_password_container, null);
        toggleButton = (ImageButton) view.findViewById(R.id.image_pass_button);
        toggleButton.setOnClickListener(this);
        passwordInput = (EditText) view.findViewById(R.id.password);

        passwordInput.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));
        // The first icon follows whatever input type the inflated layout gave the input.
        updateToggleIcon();


        addView(view);

    }

    public void updateToggleIcon() {
        // Uses exact equality, so only text class plus visible-password variation counts as
        // visible. Any other type, including one with extra flags, gets the show icon.
        if (passwordInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            toggleButton.setImageResource(R.drawable.selector_hide_eye);
        } else {
            toggleButton.setImageResource(R.drawable.selector_show_eye);
        }
    }

    public void togglePasswordVisibility() {
        // Any type other than exactly visible password becomes a hidden text password. Toggling a
        // non-password type therefore hides it first.
        if (passwordInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        // Puts the cursor after the last character once the type has changed.
        passwordInput.setSelection(passwordInput.getText().length());
        updateToggleIcon();
    }


    /**
     * Gives callers the inner input so they can read the password or attach their own listeners.
     */
    public EditText getPasswordView() {
        return passwordInput;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_pass_button) {
            togglePasswordVisibility();
        }
    }

    /**
     * Parcel layout is the superclass state followed by one int holding the input type.
     */
    static class SavedState extends BaseSavedState {
        int inputType;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            inputType = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(inputType);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // The type is restored before updateToggleIcon so the icon matches the restored
        // visibility.
        passwordInput.setInputType(ss.inputType);
        updateToggleIcon();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.inputType = passwordInput.getInputType();
        return ss;
    }
}
