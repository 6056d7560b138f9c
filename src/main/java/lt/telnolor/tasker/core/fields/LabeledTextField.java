/*
 * A read-only row that places a styled label and a value TextView side by side, built in code
 * rather than from a layout. The label text and a required flag come from XML attributes. setValue
 * stores the value through the base class and mirrors it into the value view. A required row hides
 * itself while its value is blank. The value survives recreation through a SavedState parcel, and
 * the field adds no columns when the controller collects content values.
 */
package lt.telnolor.tasker.core.fields;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.demo.R;

public class LabeledTextField extends BaseField {

    protected final TextView valueView;
    protected final LinearLayout.LayoutParams labelParams;
    protected final LinearLayout.LayoutParams valueParams;
    protected LinearLayout.LayoutParams rowParams;
    /**
     * Read from XML with a default of false. It is used only by shouldShow to decide visibility.
     */
    private final boolean required;

    public LabeledTextField(final Context context) {
        this(context, null);
    }

    public LabeledTextField(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabeledTextField(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        String label = null;
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LabeledTextField, 0, 0);
        try {
            label = a.getString(R.styleable.LabeledTextField_labeledTextFieldLabel);
            required = a.getBoolean(R.styleable.LabeledTextField_labeledTextFieldRequired, false);
        } finally {
            a.recycle();
        }
        // The label wraps its text and keeps a right margin. The value view takes the remaining
        // width through weight 1.
        labelParams = new LinearLayout.LayoutParams(0, 0);
        valueParams = new LinearLayout.LayoutParams(0, 0);
        labelParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        labelParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        labelParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.price_field_inner_views_margin);

        valueParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        valueParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        valueParams.weight = 1.0f;

        final TextView labelView = new TextView(context);
        labelView.setText(label);
        AppUtils.setTextAppearanceCompat(labelView, context, R.style.BaseMediumText);
        labelView.setLayoutParams(labelParams);
        valueView = new TextView(context);
        valueView.setLayoutParams(valueParams);
        AppUtils.setTextAppearanceCompat(valueView, context, R.style.BaseMediumText);

        final int height = getResources().getDimensionPixelSize(R.dimen.price_field_inner_views_height);
        rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 1f);
        setBackgroundResource(R.drawable.selector_edit_not_required);
        // A transparent value background lets the row's selector background show through.
        valueView.setBackgroundColor(Color.TRANSPARENT);
        addView(labelView);
        addView(valueView);

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        rowParams.setMargins(20, 0, 0, 0);

    }

    @Override
    public void reset() {
        super.reset();
        // Clearing the text also recomputes visibility from the value the base reset left behind.
        setText(null);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable state = super.onSaveInstanceState();
        // Only getValue is parcelled; the label comes back from XML when the view is recreated.
        return new SavedState(state, getValue());
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        // State not created by this class is passed on unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Going through setValue restores the base value and the displayed text together.
        setValue(savedState.text);
    }

    protected void setText(final String text) {
        valueView.setText(text);
        // Visibility follows getValue, not the text argument. setValue stores the base value first
        // so both agree.
        setVisibility(shouldShow() ? VISIBLE : GONE);
    }

    @Override
    public void setValue(final String value) {
        super.setValue(value);
        setText(value);
    }

    /**
     * The text is written after the parent state and read back in the same order.
     */
    private static class SavedState extends BaseSavedState {
        public final String text;

        public SavedState(final Parcelable superState, final String text) {
            super(superState);
            this.text = text;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeString(text);
        }

        public SavedState(final Parcel in) {
            super(in);
            text = in.readString();
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(final Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public ContentValues fillContentValues(final ContentValues contentValues) {
        // Returns the values unchanged, so FieldController.save gets no column from this field.
        return contentValues;
    }

    private boolean shouldShow() {
        // A row that is not required is always shown. A required row with a null value is hidden.
        return !required || !StringUtils.isBlank(getValue());
    }
}
