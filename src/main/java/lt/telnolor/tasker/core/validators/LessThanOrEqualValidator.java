/*
 * Passes input at or below the annotation's bound, parsed according to the value type. Blank input
 * passes, unparseable input fails, and BOOLEAN is refused at construction.
 */
package lt.telnolor.tasker.core.validators;

import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.validators.annotations.LessThanOrEqual;

public class LessThanOrEqualValidator extends ComparisonValidator {

    public LessThanOrEqualValidator(LessThanOrEqual equal) {
        super(equal);
        init(equal);
    }

    LessThanOrEqualValidator(ValueType valueType, LessThanOrEqual equal) {
        super(valueType);
        init(equal);
    }

    private void init(LessThanOrEqual equal) {
        if (mValueType == ValueType.BOOLEAN) {
            throw new IllegalArgumentException("BOOLEAN value type doesn't support this Validator");
        }

        mMessage = equal.message();
        mStringValue = equal.value().trim();
        init();
    }

    @Override
    public boolean validate(String value) {
        value = prepareValue(value);

        if (StringUtils.isBlank(value)) {
            // Unlike LessThanValidator, blank input is accepted here.
            return true;
        }

        try {
            switch (mValueType) {
                case STRING:
                    // Lexicographic: bound "50" with input "100" passes, since "50" sorts after
                    // "100".
                    return mStringValue.compareTo(value) >= 0;

                case INTEGER:
                    return mIntegerCompareValue >= Integer.valueOf(value);

                case LONG:
                    return mLongCompareValue >= Long.valueOf(value);

                case DOUBLE:
                    // Bound 2.5 with input "2.5" gives 2.5 >= 2.5, which is true.
                    return mDoubleCompareValue >= Double.valueOf(value);
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }
}
