/*
 * Label that turns a stored flag into a localised yes or no string. formatText checks for blank
 * text first, then compares the text with the literal "1".
 */
package lt.telnolor.tasker.core.fields.labels;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import lt.telnolor.tasker.core.fields.BaseLabelField;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.demo.R;

public class YesNoLabelField extends BaseLabelField {
    private static final String TRUE_VALUE = "1";
    private static final String FALSE_VALUE = "0";

    public YesNoLabelField(Context context) {
        super(context);
    }

    public YesNoLabelField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YesNoLabelField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String labelFor(String value) {
        // Uses plain equals with no trimming or numeric parsing. Only the exact string "1" gives
        // yes; "0", "true", " 1" and every other value give no.
        return TRUE_VALUE.equals(value) ? getYesLabel() : getNoLabel();
    }

    @NonNull
    private String getNoLabel() {
        return getResources().getString(R.string.lbl_no);
    }

    @NonNull
    private String getYesLabel() {
        return getResources().getString(R.string.lbl_yes);
    }

    @Override
    protected CharSequence formatText(CharSequence text) {
        // Null, empty or whitespace-only text shows no instead of an empty label, so this field
        // never displays the raw value.
        if (StringUtils.isNullOrBlank(text)) {
            return getNoLabel();
        }

        return labelFor(text.toString());
    }
}
