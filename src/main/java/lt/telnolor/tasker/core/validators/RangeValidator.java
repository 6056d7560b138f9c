/*
 * Checks that a text value parses to an int within the inclusive bounds of a Range annotation. A
 * failed validate stores the matching error string resource in mMessage. getResult then builds the
 * result from that message and adds the breached bound as a format argument, so it is read after
 * validate.
 */
package lt.telnolor.tasker.core.validators;

import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.validators.annotations.Range;
import lt.telnolor.tasker.core.validators.results.ValidationResultSimple;
import lt.telnolor.tasker.demo.R;

public class RangeValidator extends SimpleValidator {
    private int mMinMessage;
    private int mMaxMessage;
    private int mMin;
    private int mMax;


    public RangeValidator(Range object) {
        //noinspection unchecked
        super(object);
        init(object);
    }

    RangeValidator(ValueType valueType, Range object) {
        //noinspection unchecked
        super(valueType);
        init(object);
    }

    /**
     * Only the INTEGER value type is accepted, and min must be strictly below max, so min 5 with
     * max 5 throws.
     */
    private void init(Range object) {
        if(mValueType != ValueType.INTEGER) {
            throw new IllegalArgumentException("This linker support only INTEGER type");
        }

        mMinMessage = object.minMessage();
        mMaxMessage = object.maxMessage();
        mMin = object.min();
        mMax = object.max();

        if (mMin == mMax) {
            throw new IllegalArgumentException("The min and max values are equal");
        } else if (mMin > mMax) {
            throw new IllegalArgumentException("The min value is greater than max");
        }
    }



    @Override
    public boolean validate(String value) {
        value = prepareValue(value);
        // Unlike RegexValidator, a blank value fails here with the not-blank message.
        if (StringUtils.isBlank(value)) {
            mMessage = R.string.err_assert_not_blank;
            return false;
        }

        int number;

        try {
            // Text beyond the int range, such as 2147483648, also ends up in the format-error
            // branch.
            number = Integer.valueOf(value);
        } catch (NumberFormatException e) {
            mMessage = R.string.err_assert_invalid_number_format;
            return false;
        }

        // Both bounds are inclusive: with min 1 and max 10, "10" passes, while "11" fails with
        // maxMessage and getResult adds the argument 10.
        if (number < mMin) {
            mMessage = mMinMessage;
            return false;
        } else if (number > mMax) {
            mMessage = mMaxMessage;
            return false;
        }

        return true;
    }

    @Override
    public ValidationResultSimple getResult() {
        if (mMessage == mMinMessage) {
            return new ValidationResultSimple(mMessage, new Object[]{mMin});
        } else if (mMessage == mMaxMessage) {
            return new ValidationResultSimple(mMessage, new Object[]{mMax});
        }

        return new ValidationResultSimple(mMessage, null);
    }

}
