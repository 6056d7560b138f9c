/*
 * Passes input whose parsed value differs from the annotation's bound, according to the value
 * type, including BOOLEAN. Blank input fails, and input that cannot be parsed also fails rather
 * than counting as different.
 */
package lt.telnolor.tasker.core.validators;

import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.validators.annotations.NotEqualTo;

public class NotEqualToValidator extends ComparisonValidator {

    public NotEqualToValidator(NotEqualTo notEqual) {
        super(notEqual);
        init(notEqual);
    }

    NotEqualToValidator(ValueType valueType, NotEqualTo notEqual) {
        super(valueType);
        init(notEqual);
    }

    private void init(NotEqualTo notEqual) {
        mMessage = notEqual.message();
        mStringValue = notEqual.value().trim();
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
                    // Case matters: bound "abc" passes input "ABC".
                    return !mStringValue.contentEquals(value) ;

                case INTEGER:
                    return mIntegerCompareValue != Integer.valueOf(value);

                case LONG:
                    return mLongCompareValue != Long.valueOf(value);

                case DOUBLE:
                    // Compared as doubles, so "1.0" does not count as different from bound "1".
                    return mDoubleCompareValue != Double.valueOf(value);


                case BOOLEAN:
                    // Bound true with input "0" passes, while input "yes" throws in getBoolean and
                    // fails.
                    return mBooleanCompareValue != getBoolean(value);
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }
}
