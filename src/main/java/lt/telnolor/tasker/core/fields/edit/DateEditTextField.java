/*
 * Holds one OffsetDateTime, shows it as text in the device's default zone, and writes it out
 * through the formatter's default format. setDateTime takes a date directly, while setValue parses
 * a string into one. Both end in setValueDateTime, which updates the shown text and the base
 * value, then recomputes visibility. When text is required and empty, the field and its label are
 * hidden. The edit button shows only when configured and enabled, and a tap on it goes to the
 * OnEditClickListener.
 */
package lt.telnolor.tasker.core.fields.edit;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lt.telnolor.tasker.core.fields.BaseField;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.utils.DateFormatter;
import lt.telnolor.tasker.core.utils.ViewUtils;
import lt.telnolor.tasker.demo.R;

import org.threeten.bp.format.DateTimeParseException;
import org.threeten.bp.OffsetDateTime;

/**
 * Date field showing a formatted date with an optional edit button
 */

public class DateEditTextField extends BaseField implements View.OnClickListener {
    private static final String LOG_TAG = DateEditTextField.class.getSimpleName();
    /**
     * Source for getValue and fillContentValues; the shown text is derived from it.
     */
    private OffsetDateTime dateTime;
    /**
     * Only one of the two patterns is used, picked in the constructor from the device's 24-hour
     * setting.
     */
    private String format24Hour = "yyyy-MM-dd HH:mm";
    private String format12Hour = "yyyy-MM-dd hh:mm a";
    private boolean showEditButton = false;
    private boolean requiresText = false;

    /**
     * Set to -1 when the XML gives no label.
     */
    private int labelResId;
    private TextView dateTextView;
    private ImageView editButton;
    private DateFormatter dateFormatter;
    private OnEditClickListener listener;

    public DateEditTextField(Context context) {
        this(context, null);
    }

    /**
     * @return true if TextView has content
     * or text is not required, false otherwise
     */
    private boolean isTextValid() {
        // With requiresText false, even an empty text counts as valid.
        return requiresText ? !TextUtils.isEmpty(dateTextView.getText().toString()) : true;
    }

    /**
     * Update views contained in the date field visibility.
     * Both label and text should be visible if text is present.
     */
    private void updateVisibility() {
        boolean isTextValid = isTextValid();
        // The label is shown or hidden together with the field.
        ViewUtils.setSiblingVisibility(labelResId, this, isTextValid);
        setVisibility(isTextValid ? View.VISIBLE : View.GONE);
        // A disabled field hides the edit button even when showEditButton is true.
        editButton.setVisibility(showEditButton && isEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates displayed formatted date
     */
    private void setValueDateTime(OffsetDateTime valueDateTime) {
        // A null date clears both the shown text and the base value before visibility is
        // recomputed.
        if (valueDateTime == null) {
            dateTextView.setText(null);
            super.setValue(null);
            updateVisibility();
            return;
        }
        // The shown text comes from formatInDefaultZone, while getValue and fillContentValues use
        // formatWithDefault.
        String text = dateFormatter.formatInDefaultZone(valueDateTime);
        dateTextView.setText(text);
        // The base field keeps the shown text, not the stored format.
        super.setValue(text);
        updateVisibility();
    }

    /**
     * Fill the content values with the date
     */
    @Override
    public ContentValues fillContentValues(ContentValues contentValues) {
        // With no date the column is written as NULL, not left out, so an existing value is
        // cleared.
        if (dateTime != null) {
            contentValues.put(columnName, dateFormatter.formatWithDefault(dateTime));
        } else {
            contentValues.putNull(columnName);
        }

        return contentValues;
    }

    /**
     * @return date time value of the field
     */
    public OffsetDateTime getOffsetDateTimeValue() {
        return dateTime == null ? null : dateTime;
    }

    @Override
    public String getValue() {
        return dateTime == null ? null : dateFormatter.formatWithDefault(dateTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recomputed on attach so the label and button match any state set before the view joined
        // a layout.
        updateVisibility();
    }

    @Override
    public void onClick(View view) {
        // Only taps on the edit button reach the listener, and only when one is set.
        if (view.getId() == R.id.edit_button && listener != null) {
            listener.onEditClicked(this);
        }
    }

    /**
     * The field is set first, because setValueDateTime reads only its argument while getValue
     * reads the field.
     */
    public void setDateTime(OffsetDateTime dateTime) {
        this.dateTime = dateTime;
        setValueDateTime(dateTime);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabled state decides whether the edit button is visible.
        updateVisibility();
    }

    public void setListener(OnEditClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setValue(String value) {
        // An empty or null value leaves dateTime and the shown text unchanged; it only refreshes
        // visibility.
        if (!TextUtils.isEmpty(value)) {
            try {
                this.dateTime = dateFormatter.parseWithDefault(value);
                setValueDateTime(this.dateTime);
            } catch (DateTimeParseException e) {
                CrashReporter.reportException(e);
                super.setValue(value);
            }
        } else {
            updateVisibility();
        }
    }

    public DateEditTextField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateEditTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The pattern is fixed here, so a later change to the device's 24-hour setting does not
        // reach this field.
        dateFormatter = new DateFormatter(DateFormat.is24HourFormat(context) ? format24Hour : format12Hour);


        String hint = null;
        // Read XML attributes
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.DateEditTextField,
                0, 0);
        try {
            if (a != null) {
                showEditButton = a.getBoolean(R.styleable.DateEditTextField_dateEditTextFieldShowEditButton, false);
                hint = a.getString(R.styleable.DateEditTextField_dateEditTextFieldHint);
                // Defaults to -1 when no label is given.
                labelResId = a.getResourceId(R.styleable.DateEditTextField_dateEditTextFieldLabel, -1);
                requiresText = a.getBoolean(R.styleable.DateEditTextField_dateEditTextFieldRequiresText, false);
            }
        } finally {
            if (a != null) {
                a.recycle();
            }
        }

        // Edit button
        View customTextView = LinearLayout.inflate(getContext(), R.layout.editable_text_view, null);
        // The layout is inflated without a parent, so its layout parameters are built below.
        editButton = (ImageView) customTextView.findViewById(R.id.edit_button);
        dateTextView = (TextView) customTextView.findViewById(R.id.date_text_view);
        dateTextView.setHint(hint);

        LinearLayout.LayoutParams texParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        // The vertical margins use field_inner_views_margin on both sides; the horizontal ones use
        // date_view_margin.
        int margin = getResources().getDimensionPixelSize(R.dimen.field_inner_views_margin);
        texParams.setMargins(getResources().getDimensionPixelSize(R.dimen.date_view_margin), margin,
                getResources().getDimensionPixelSize(R.dimen.date_view_margin), margin);
        customTextView.setLayoutParams(texParams);

        // The shared onClick checks the view id, so only this button's taps are forwarded.
        editButton.setOnClickListener(this);
        setBackgroundResource(R.drawable.background_date);
        addView(customTextView);
    }

    public interface OnEditClickListener {
        void onEditClicked(DateEditTextField source);
    }
}
