/*
 * Checks one trimmed string against a single regular expression for an e-mail shape, and reports
 * failure with the message id from its Email annotation. The annotation comes either from a field
 * or from simpleEmailValidator, and its value type must be STRING.
 */
package lt.telnolor.tasker.core.validators;

import java.lang.annotation.Annotation;
import java.util.regex.Pattern;

import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.validators.annotations.Email;
import lt.telnolor.tasker.core.validators.results.ValidationResultSimple;
import lt.telnolor.tasker.demo.R;

/**
 * Accepts blank input and otherwise requires one e-mail address, for example "name@example.com".
 */
public class EmailValidator extends SimpleValidator {

    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");

    public EmailValidator(Email email) {
        super(email);
        mMessage = email.message();
        if (mValueType != ValueType.STRING) {
            throw new IllegalArgumentException("This linker support only STRING type");
        }
    }

    /**
     * Builds an Email annotation in code so callers get an e-mail check without a field annotation.
     */
    public static EmailValidator simpleEmailValidator() {
        return new EmailValidator(new Email() {
            @Override
            public Class<? extends Annotation> annotationType() {
                return Email.class;
            }

            @Override
            public int message() {
                return R.string.err_wrong_email;
            }

            @Override
            public ValueType valueType() {
                return ValueType.STRING;
            }
        });
    }

    @Override
    public boolean validate(String value) {
        value = prepareValue(value);
        if (StringUtils.isBlank(value)) {
            return true;
        }
        return EMAIL_PATTERN.matcher(value).matches();
    }

    @Override
    public ValidationResultSimple getResult() {
        // No format arguments are passed, so the message resolves to the plain string.
        return new ValidationResultSimple(mMessage, null);
    }
}
