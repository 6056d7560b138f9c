/*
 * Fails any value that is blank after prepareValue and reports a fixed message id with no
 * arguments.
 */
package lt.telnolor.tasker.core.validators;

import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.validators.annotations.NotBlank;
import lt.telnolor.tasker.core.validators.results.ValidationResultSimple;
import lt.telnolor.tasker.demo.R;

/**
 * Validator that rejects blank values.
 */
public class NotBlankValidator extends SimpleValidator {

    int mMessage;
    public NotBlankValidator(NotBlank notBlank) {
        super(notBlank);
        mMessage = notBlank.message();
    }

    /**
     * Without an annotation, the type is STRING and the message is the generic required-fields id.
     */
    public NotBlankValidator() {
        super(ValueType.STRING);
        mMessage = R.string.err_fields_required;
    }

    @Override
    public boolean validate(String value) {
        return !StringUtils.isBlank(prepareValue(value));
    }

    @Override
    public ValidationResultSimple getResult() {
        return new ValidationResultSimple(mMessage, null);
    }
}
