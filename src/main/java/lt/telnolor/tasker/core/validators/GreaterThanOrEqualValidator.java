/*
 * Passes input at or above the annotation's bound. Blank input passes unless the annotation marks
 * the field required, input that cannot be parsed fails, and BOOLEAN is rejected at construction.
 */
package lt.telnolor.tasker.core.validators;

import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.validators.annotations.GreaterThanOrEqual;

public class GreaterThanOrEqualValidator extends ComparisonValidator {

    private boolean mRequired;

    public GreaterThanOrEqualValidator(GreaterThanOrEqual equal) {
        super(equal);
        init(equal);
    }

    GreaterThanOrEqualValidator(ValueType valueType, GreaterThanOrEqual equal) {
        super(valueType);
        init(equal);
    }

    private void init(GreaterThanOrEqual equal) {
        // mValueType is already set by the superclass constructor, which runs before this check.
        if (mValueType == ValueType.BOOLEAN) {
            throw new IllegalArgumentException("BOOLEAN value type doesn't support this Validator");
        }

        mMessage = equal.message();
        mStringValue = equal.value().trim();
        mRequired = equal.required();
        init();
    }

    @Override
    public boolean validate(String value) {
        value = prepareValue(value);

        if (StringUtils.isBlank(value)) {
            return !mRequired;
        }

        try {
            switch (mValueType) {
                case STRING:
                    // Lexicographic: bound "5" with input "10" gives "5".compareTo("10") > 0, so
                    // it fails even though 10 is numerically at least 5.
                    return mStringValue.compareTo(value) <= 0;

                case INTEGER:
                    // The bound sits on the left: bound 5 and input "7" give 5 <= 7, which is
                    // true.
                    return mIntegerCompareValue <= Integer.valueOf(value);

                case LONG:
                    return mLongCompareValue <= Long.valueOf(value);

                case DOUBLE:
                    return mDoubleCompareValue <= Double.valueOf(value);
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }
}
