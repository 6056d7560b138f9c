/*
 * Checks that a string's length lies between the annotation's min and max, both inclusive, and
 * remembers which bound failed so that getResult can report it. Only the STRING type is accepted,
 * min must be strictly below max, and blank input always passes.
 */
package lt.telnolor.tasker.core.validators;

import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.validators.annotations.Length;
import lt.telnolor.tasker.core.validators.results.ValidationResultSimple;

public class LengthValidator extends SimpleValidator {

    private int mMax;
    private int mMin;

    /**
     * Message ids for the two failures; validate copies one of them into mMessage.
     */
    private int mMinMessage;
    private int mMaxMessage;

    public LengthValidator(Length length) {
        super(length);
        init(length);
    }

    LengthValidator(ValueType valueType, Length length) {
        super(valueType);
        init(length);
    }

    private void init(Length length) {
        if (mValueType !=ValueType.STRING) {
            throw new IllegalArgumentException("This linker support only STRING type");
        }

        mMin = length.min();
        mMax = length.max();

        mMinMessage = length.minMessage();
        mMaxMessage = length.maxMessage();

        // Equal bounds throw, so an exact-length rule such as min 4, max 4 cannot be expressed.
        if (mMin == mMax) {
            throw new IllegalArgumentException("The min and max values are equal");
        }

        if (mMin > mMax) {
            throw new IllegalArgumentException("The min value is greater than max");
        }
    }

    public int getMax() {
        return mMax;
    }

    @Override
    public boolean validate(String value) {
        value = prepareValue(value);

        if (StringUtils.isBlank(value)) {
            return true;
        }

        if (value.length() < mMin) {
            mMessage = mMinMessage;
            return false;
        }

        if (value.length() > mMax) {
            mMessage = mMaxMessage;
            return false;
        }

        return true;
    }

    @Override
    public ValidationResultSimple getResult() {
        // Chooses the argument by which message id was last set: with min 2 and max 5, "abcdef"
        // sets the max message and reports 5.
        if (mMessage == mMinMessage) {
            return new ValidationResultSimple(mMessage, new Object[] {mMin});
        } else {
            return new ValidationResultSimple(mMessage, new Object[] {mMax});
        }
    }
}
