/*
 * A vertical layout that serves as the base of a form field, holding a string value, a validator
 * chain and an error state. The constructor reads the table, column and error-message attributes
 * from XML, falls back to a required-field message, and loads that column's rules from
 * ProviderSchema when both table and column are given. setValue and clearValue tell the listener
 * the old and new values before they store the new one. validate trims the value, runs the chain
 * and records the failure message through setError. Subclasses supply fillContentValues and may
 * override getValue to read their own views.
 */
package lt.telnolor.tasker.core.fields;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import lt.telnolor.tasker.demo.R;

import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.validators.NotBlankValidator;
import lt.telnolor.tasker.core.validators.Validator;
import lt.telnolor.tasker.core.validators.results.ValidationResult;
import lt.telnolor.tasker.demo.R;

public abstract class BaseField extends LinearLayout {
    private static final String TAG = BaseField.class.getSimpleName();

    protected Context context;
    /**
     * Null when the XML leaves the attribute out; schema validators are loaded only when both this
     * and columnName are present.
     */
    protected final String tableName;
    protected final String columnName;
    protected String errorMessage;
    protected String value;
    /**
     * Last resolved validation message; setError also copies it into errorMessage, replacing the
     * XML or default message.
     */
    protected String error;
    protected BaseFieldListener listener;
    /**
     * Cleared and set by validateValue and set by setErrorVisible; isInvalid reports it.
     */
    protected boolean hasError;
    protected boolean isTablet = false;
    /**
     * Keeps the keyboard from taking the whole screen in landscape while this field is edited.
     */
    protected boolean noExtractUi;

    /**
     * Starts empty; the constructor adds the schema rules and setRequired adds or removes a
     * not-blank rule.
     */
    protected ValidatorChain validators = new ValidatorChain();

    public interface BaseFieldListener {
        void onValueChanged(String oldValue, String newValue);
    }

    public BaseField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R
                .styleable.BaseField, 0, 0);

        // The try/finally recycles the TypedArray even when reading an attribute throws.
        try {
            tableName = styledAttributes.getString(R.styleable.BaseField_baseFieldTableName);
            columnName = styledAttributes.getString(R.styleable.BaseField_baseFieldColumnName);
            errorMessage = styledAttributes.getString(R.styleable.BaseField_baseFieldErrorMessage);

            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = context.getString(R.string.err_field_required);
            }
        } finally {
            styledAttributes.recycle();
        }

        setOrientation(LinearLayout.VERTICAL);
        // Converts 10dp to pixels for this display (20 px at density 2.0, for example) and uses it
        // as the right and bottom padding.
        int padding = Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        setPadding(0, 0, padding, padding);
        this.context = context;

        isTablet = getResources().getBoolean(R.bool.is_tablet);

        if (tableName != null && columnName != null) {
            List<Validator> validationRules = ProviderSchema.getValidators(tableName, columnName);
            validators.addValidators(validationRules);
        }
    }

    public FieldController.FieldValidator getValidators() {
        return null;
    }

    /**
     * The listener gets the old value and an empty string before the field is emptied, and the
     * value becomes "" rather than null.
     */
    public void clearValue() {
        if (listener != null) {
            listener.onValueChanged(value, "");
        }
        value = "";
    }

    /**
     * Empties the field, as clearValue does; subclasses also clear their views.
     */
    public void clear() {
        clearValue();
    }

    /**
     * Puts the field back to its starting state before a new entry.
     */
    public void reset() {
        clearValue();
    }

    public boolean isValid() {
        return validate();
    }

    /**
     * True for both null and "". It goes through getValue, so subclasses that read their value
     * from a view are judged on that.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(getValue());
    }

    public boolean isInvalid() {
        return hasError;
    }

    public boolean isRequired() {
        return validators != null && validators.isInvalid();
    }

    /**
     * Also sets hasError, so isInvalid matches whether the icon is shown.
     */
    protected void setErrorVisible(TextView forView, boolean visible) {
        hasError = visible;

        if (visible) {
            forView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error, 0, 0, 0);
        } else {
            forView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Deprecated
    public abstract ContentValues fillContentValues(ContentValues content);

    public boolean validate() {
        return validateValue(getValue());
    }

    public String getColumnName() {
        return columnName;
    }

    public String getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getTableName() {
        return tableName;
    }

    public String getValue() {
        return value;
    }

    protected List<Validator> getValueValidators() {
        return validators.getValidators();
    }

    /**
     * Clears hasError first so that a passing run drops an earlier error. A null result from the
     * chain means every rule passed. Otherwise the result's message is resolved through the
     * context and stored via setError. For example, " 12 " is checked as "12".
     */
    protected boolean validateValue(String v) {
        boolean result;
        hasError = false;

        // A null value is passed on to the chain untrimmed.
        if (null != v) {
            v = v.trim();
        }

        if (validators == null) {
            return true;
        }

        ValidationResult validationResult = validators.validate(v);

        if (validationResult == null) {
            return true;
        } else {
            hasError = true;
            setError(validationResult.resolveToMessage(context));
            result = false;
        }

        return result;
    }

    public void setBaseFieldListener(BaseFieldListener listener) {
        this.listener = listener;
    }

    /**
     * Writes the message to both errorMessage and error, so getErrorMessage and getError return
     * the same text afterwards.
     */
    public void setError(String error) {
        setErrorMessage(error);
        this.error = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * true adds a NotBlankValidator to the chain, and false removes that rule by its class.
     */
    public void setRequired(boolean required) {
        if (required) {
            validators.addValidator(new NotBlankValidator());
        } else {
            validators.removeValidator(NotBlankValidator.class);
        }
    }

    /**
     * The listener is called before the assignment, so it receives the previous value as oldValue.
     * It is called even when the new value equals the old one.
     */
    public void setValue(String value) {
        if (listener != null) {
            listener.onValueChanged(this.value, value);
        }

        this.value = value;
    }

}
