/*
 * Base for validators that compare input against a bound given as text. A subclass stores that
 * text in mStringValue and then calls init(), which parses it once into the field that matches the
 * value type, so each validate call only has to parse the input. getResult passes the bound text
 * as the message argument.
 */
package lt.telnolor.tasker.core.validators;

import java.lang.annotation.Annotation;

import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.validators.results.ValidationResultSimple;

public abstract class ComparisonValidator extends SimpleValidator {

    int mIntegerCompareValue;
    long mLongCompareValue;
    double mDoubleCompareValue;
    boolean mBooleanCompareValue;
    String mStringValue;

    public ComparisonValidator(Annotation comparison) {
        super(comparison);
    }

    ComparisonValidator(ValueType valueType) {
        super(valueType);

    }

    /**
     * Accepts "true" and "false" in any letter case and exactly "1" and "0"; anything else, null
     * included, throws IllegalArgumentException.
     */
    protected boolean getBoolean(String value) {
        if ("true".equalsIgnoreCase(value)  ) {
            return true;
        }

        if ("false".equalsIgnoreCase(value)) {
            return false;
        }

        if ("1".equals(value)) {
            return true;
        }

        if ("0".equals(value)) {
            return false;
        }

        throw new IllegalArgumentException(String.format("Invalid boolean: \"%s\"", mStringValue));
    }

    /**
     * A bound that fails to parse, such as "abc" for INTEGER, throws NumberFormatException here,
     * so a bad annotation fails at construction rather than in validate.
     */
    protected void init() {
        if (StringUtils.isBlank(mStringValue)) {
            throw new IllegalArgumentException("The comparable value is empty");
        }

        switch (mValueType) {
            case BOOLEAN:
                mBooleanCompareValue = getBoolean(mStringValue);
            break;

            case INTEGER:
                mIntegerCompareValue = Integer.valueOf(mStringValue);
            break;

            case LONG:
                mLongCompareValue = Long.valueOf(mStringValue);
            break;

            case DOUBLE:
                mDoubleCompareValue = Double.valueOf(mStringValue);
            break;

            case STRING:
            break;
        }
    }

    @Override
    public ValidationResultSimple getResult() {
        return new ValidationResultSimple(mMessage, new Object[] {mStringValue});
    }
}
