/*
 * Passes input whose parsed value equals the annotation's bound, compared as text, integer, long,
 * double or boolean according to the value type. Blank input fails, and so does input that fails
 * to parse.
 */
package lt.telnolor.tasker.core.validators;

import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.validators.annotations.EqualTo;

public class EqualToValidator extends ComparisonValidator {

    public EqualToValidator(EqualTo equal) {
        super(equal);
        init(equal);
    }

    EqualToValidator(ValueType valueType, EqualTo equal) {
        super(valueType);
        init(equal);
    }

    private void init(EqualTo equal) {
        mMessage = equal.message();
        // The bound is trimmed before init() parses it, so " 5 " works as 5.
        mStringValue = equal.value().trim();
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
                    // Exact character match, so "abc" and "ABC" are different.
                    return mStringValue.contentEquals(value) ;

                case INTEGER:
                    return mIntegerCompareValue == Integer.valueOf(value);

                case LONG:
                    return mLongCompareValue == Long.valueOf(value);

                case DOUBLE:
                    // Compared as parsed doubles, so bound "1" matches input "1.0".
                    return mDoubleCompareValue == Double.valueOf(value);

                case BOOLEAN:
                    return mBooleanCompareValue == getBoolean(value);
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }
}
