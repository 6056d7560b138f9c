/*
 * A three-level rating picker made of radio buttons for bad, moderate and good, with the chosen
 * level kept in rating. Checking a button updates rating through a listener on that button.
 * setValue and restored state push rating back onto the buttons, clearing the whole group for
 * UNKNOWN. validate fails only when the field is required and no level is picked.
 * fillContentValues writes a "rating" entry only for a known level. Rating and the error flag are
 * parcelled as instance state.
 */
package lt.telnolor.tasker.core.fields;

import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import lt.telnolor.tasker.demo.R;

public class QualitySelectionField extends BaseField {
    private final static String logTag = QualitySelectionField.class.getSimpleName();
    private RadioGroup ratingGroup;
    /**
     * Maps each known level to its button. UNKNOWN has no entry, so lookups must skip it, as
     * setSelectionByQualityType does.
     */
    private HashMap<QualityType, RadioButton> buttonsByRating;
    private QualityType rating = QualityType.UNKNOWN;
    private TextView errorView;

    private boolean hasError;

    public QualitySelectionField(Context context) {
        this(context, null);
    }


    public QualitySelectionField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QualitySelectionField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        RelativeLayout view = (RelativeLayout) RelativeLayout.inflate(context, lt.telnolor.tasker.demo.R.layout.field_quality_selection, null);
        addView(view);

        ratingGroup = ((RadioGroup) view.findViewById(R.id.smileSelectionRadioGroup));
        buttonsByRating = new HashMap<>();
        // Buttons are looked up from this view, which already holds the layout added above.
        buttonsByRating.put(QualityType.BAD, ((RadioButton) this.findViewById(R.id.radio_bad)));
        buttonsByRating.put(QualityType.MODERATE, ((RadioButton) this.findViewById(R.id.radio_moderate)));
        buttonsByRating.put(QualityType.GOOD, ((RadioButton) this.findViewById(R.id.radio_good)));

        // Uncheck events are ignored. Only the newly checked button writes rating, so rating
        // always holds the last checked level.
        for (QualityType quality : buttonsByRating.keySet()) {
            buttonsByRating.get(quality).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        QualitySelectionField.this.rating = quality;
                    }
                }
            });
        }

        errorView = ((TextView) findViewById(R.id.error_view));


    }

    private void updateBackground() {
        // Called from setRequired, so the background is only set once setRequired has run.
        if (isRequired()) {
            ratingGroup.setBackgroundResource(R.drawable.input_empty_not_empty);
        } else {
            ratingGroup.setBackgroundResource(R.drawable.input_empty_holo);
        }
    }

    @Override
    public ContentValues fillContentValues(ContentValues values) {
        // With UNKNOWN the values are returned untouched, so any "rating" entry already there
        // stays as it was.
        if (rating != QualityType.UNKNOWN) {
            values.put("rating", rating.getValue());

        }
        return values;
    }

    @Override
    public boolean validate() {
        // A field that is not required passes without touching the error icon.
        if (!isRequired()) {
            return true;
        }

        if (this.rating == QualityType.UNKNOWN) {
            errorView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_validation_error, 0, 0, 0);
            hasError = true;
        } else {
            errorView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            hasError = false;
        }
        return !hasError;
    }

    public QualityType getRating() {
        return rating;
    }

    @Override
    public String getValue() {
        // UNKNOWN still produces a string here, taken from its own value.
        return String.valueOf(this.rating.getValue());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // The stored int is turned back into a level before the buttons are updated to match.
        this.rating = QualityType.parseQualityType(ss.rating);
        setSelectionByQualityType(rating);

        this.hasError = ss.hasError;
        if (this.hasError) {
            errorView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_validation_error, 0, 0, 0);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.rating = this.rating.getValue();
        ss.hasError = this.hasError;
        return ss;
    }

    /**
     * Parcel layout is the superclass state, then an int rating, then one byte for hasError. The
     * parcel constructor and writeToParcel must keep that order.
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
        public int rating;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel parcel) {
            super(parcel);
            rating = parcel.readInt();
            hasError = parcel.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.rating);
            dest.writeByte((byte) (hasError ? 1 : 0));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Switches each rating button. The group and the error view are not changed.
        for (RadioButton button : this.buttonsByRating.values()) {
            button.setEnabled(enabled);
        }
    }


    @Override
    public void setRequired(boolean isRequired) {
        super.setRequired(isRequired);
        updateBackground();
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        try {
            rating = QualityType.parseQualityType(Integer.parseInt(value));
            setSelectionByQualityType(rating);
        } catch (Exception e) {
        }
    }

    private void setSelectionByQualityType(QualityType qualityType) {
        if (qualityType == QualityType.UNKNOWN) {
            ratingGroup.clearCheck();
        } else {
            // Checking the button also fires its listener, which sets rating to the same level
            // again.
            buttonsByRating.get(qualityType).setChecked(true);
        }
    }

    /**
     * This typed overload goes around the superclass setValue and sets only the rating and the
     * buttons.
     */
    public void setValue(QualityType rating) {
        this.rating = rating;
        setSelectionByQualityType(this.rating);
    }
}
