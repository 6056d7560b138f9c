/*
 * Passes input strictly above the annotation's bound, using the parsed field that matches the
 * value type. Blank input and unparseable input are rejected, and the BOOLEAN type is refused at
 * construction.
 */
package lt.telnolor.tasker.core.validators;

import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.validators.annotations.GreaterThan;

public class GreaterThanValidator extends ComparisonValidator {

    public GreaterThanValidator(GreaterThan than) {
        super(than);
        init(than);
    }

    GreaterThanValidator(ValueType valueType, GreaterThan than) {
        super(valueType);
        init(than);
    }

    private void init(GreaterThan than) {
        if (mValueType == ValueType.BOOLEAN) {
            throw new IllegalArgumentException("BOOLEAN value type doesn't support this Validator");
        }

        mMessage = than.message();
        mStringValue = than.value().trim();
        init();
    }

    @Override
    public boolean validate(String value) {
        value = prepareValue(value);

        if (StringUtils.isBlank(value)) {
            return false;
        }

        try {
            switch (mValueType) {
                case STRING:
                    // Text order, not number order: bound "9" with input "10" fails because "9"
                    // sorts after "10".
                    return mStringValue.compareTo(value) < 0;

                case INTEGER:
                    // Bound 3 with input "3" gives 3 < 3, which is false, so the bound itself
                    // fails.
                    return mIntegerCompareValue < Integer.valueOf(value);

                case LONG:
                    return mLongCompareValue < Long.valueOf(value);

                case DOUBLE:
                    return mDoubleCompareValue < Double.valueOf(value);
            }
        } catch (Exception ignored) {
        }

        // Reached when parsing the input throws, for example "x" for LONG.
        return false;
    }
}
