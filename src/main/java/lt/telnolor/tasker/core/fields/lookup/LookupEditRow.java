/*
 * A vertical form row made of an optional header and an EditText, configured from XML attributes
 * that the constructor reads once. The row's key names its value: collectKeys announces it,
 * setRowValue loads the text from a map by it, and fillValues writes the text back into
 * ContentValues under it. validate enforces the required flag, and the saved-state class keeps
 * text, focus and error across state restoration.
 */
package lt.telnolor.tasker.core.fields.lookup;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.demo.R;

public class LookupEditRow extends LinearLayout implements LookupRow {
    private static final String TAG = LookupEditRow.class.getSimpleName();

    private Context context;
    /**
     * Name from the layout attribute, used by collectKeys, fillValues and setRowValue.
     */
    private String key;
    private boolean required = false;
    /**
     * Falls back to the err_field_required string when the attribute is absent or empty.
     */
    private String requiredError;

    private EditText input;
    private TextView header;

    /**
     * Parcel layout, in order: the superclass state, the text, focus as 1 or 0, then 0 for no
     * error or 1 followed by the error string. The Parcel constructor must read the fields in the
     * same order.
     */
    private static class SavedState extends BaseSavedState {
        String text;
        boolean focused;
        String error;

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public void writeToParcel(android.os.Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeString(text);
            out.writeInt(focused ? 1 : 0);

            if (error == null)
                out.writeInt(0);
            else {
                out.writeInt(1);
                out.writeString(error);
            }
        }

        private SavedState(android.os.Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the flags back as booleans, so any non-zero int counts as true.
         */
        private SavedState(android.os.Parcel in) {
            super(in);
            text = in.readString();
            focused = in.readInt() != 0;
            boolean hasError = in.readInt() != 0;
            if (hasError) {
                error = in.readString();
            }
        }
    }

    public LookupEditRow(Context context) {
        this(context, null);
    }

    public LookupEditRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads all attributes first and recycles the TypedArray in finally, so it is released even if
     * a read throws; unset attributes default to null, 0 or false.
     */
    public LookupEditRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LookupDetailEditRow, 0, 0);
        String heading;
        int inputType;
        String hintString;
        String digits;
        int imeOptions;
        boolean singleLine;

        try {
            heading = a.getString(R.styleable.LookupDetailEditRow_lookupDetailEditRowHeading);
            key = a.getString(R.styleable.LookupDetailEditRow_lookupDetailEditRowKey);
            inputType = a.getInt(R.styleable.LookupDetailEditRow_lookupDetailEditRowInputType, 0);
            hintString = a.getString(R.styleable.LookupDetailEditRow_lookupDetailEditRowHint);
            digits = a.getString(R.styleable.LookupDetailEditRow_lookupDetailEditRowDigits);
            imeOptions = a.getInt(R.styleable.LookupDetailEditRow_lookupDetailEditRowImeOptions, 0);
            singleLine = a.getBoolean(R.styleable.LookupDetailEditRow_lookupDetailEditRowSingleLine, false);
            required = a.getBoolean(R.styleable.LookupDetailEditRow_lookupDetailEditRowRequired, false);
            requiredError = a.getString(R.styleable.LookupDetailEditRow_lookupDetailEditRowRequiredError);
        } finally {
            a.recycle();
        }

        setOrientation(LinearLayout.VERTICAL);

        // The header is inflated without a parent, so its layout params are set here; it has no
        // bottom margin and sits directly above the input.
        header = (TextView) inflate(context, R.layout.field_lookup_detail_header, null);
        int margin = getResources().getDimensionPixelSize(R.dimen.field_inner_views_margin);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerParams.setMargins(margin, margin, margin, 0);
        header.setLayoutParams(headerParams);
        // Without a heading the header is GONE and takes no space.
        if (heading != null)
            header.setText(heading);
        else
            header.setVisibility(GONE);
        addView(header);

        input = new EditText(this.context);
        input.setTextAppearance(this.context, R.style.T2TextAppearance_Small);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputParams.setMargins(margin, 0, margin, margin);
        input.setLayoutParams(inputParams);

        // A value of 0 means the attribute was unset, so the EditText keeps its default IME
        // options.
        if (imeOptions != 0) {
            input.setImeOptions(imeOptions);
        }

        if (!TextUtils.isEmpty(hintString)) {
            input.setHint(hintString);
        }

        // The key listener limits typing to the given characters; for example, digits
        // "0123456789." accepts only those eleven.
        if (!TextUtils.isEmpty(digits)) {
            input.setKeyListener(DigitsKeyListener.getInstance(digits));
            // a digits restriction needs some input class to take effect
            if (inputType == 0) {
                inputType = InputType.TYPE_CLASS_TEXT;
            }
        }

        // setRawInputType changes the keyboard type without replacing the digits key listener set
        // above.
        if (inputType != 0) {
            TaskLog.warningTagged(TAG, getId() + ":inputType=" + inputType);
            input.setRawInputType(inputType);
        }

        if (singleLine) {
            input.setSingleLine(true);
        }
        // Required rows get a distinct background from the start, before any validate call.
        if (required) {
            input.setBackgroundResource(R.drawable.edit_text_required);
        }
        if (TextUtils.isEmpty(requiredError)) {
            requiredError = this.context.getString(R.string.err_field_required);
        }

        addView(input);
    }

    /**
     * Adds the key once, with a null placeholder value, and records it in keys; a key already
     * present in values is left as it is.
     */
    @Override
    public void collectKeys(Map<String, String> values, List<String> keys) {
        if (!values.containsKey(key)) {
            values.put(key, null);
            keys.add(key);
        }
    }

    /**
     * Passes when the row is optional or has text; only then is any previous error cleared. A
     * failing check sets a left drawable and the error text.
     */
    public boolean validate() {
        if (!required || !TextUtils.isEmpty(input.getText().toString())) {
            input.setError(null);
            input.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return true;
        }

        input.setCompoundDrawablesWithIntrinsicBounds(2131231003, 0, 0, 0);
        input.setError(requiredError);

        return false;
    }

    /**
     * Empty text is stored as null rather than as an empty string, so "" and no input give the
     * same result.
     */
    public void fillValues(ContentValues values) {
        String value = input.getText().toString();

        if (!TextUtils.isEmpty(value))
            values.put(key, value);
        else
            values.putNull(key);
    }

    /**
     * States of another class, such as the plain superclass state, go straight to the superclass.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Focus and error are restored only when they were set; an empty error string is not
        // restored.
        input.setText(savedState.text);
        if (savedState.focused)
            input.requestFocus();
        if (!TextUtils.isEmpty(savedState.error))
            input.setError(savedState.error);
    }

    /**
     * Wraps the superclass state together with the input's text, focus and error message, if there
     * is one.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable p = super.onSaveInstanceState();

        CharSequence text = input.getText();
        if (text != null) {
            SavedState savedState = new SavedState(p);
            savedState.focused = input.isFocused();
            savedState.text = text.toString();
            if (input.getError() != null) {
                savedState.error = input.getError().toString();
            }
            return savedState;
        }

        return p;
    }

    /**
     * A missing key gives null, which the EditText shows as empty text.
     */
    @Override
    public void setRowValue(Map<String, String> values) {
        input.setText(values.get(key));
    }
}
