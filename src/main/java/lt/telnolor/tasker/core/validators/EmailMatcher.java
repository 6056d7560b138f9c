package lt.telnolor.tasker.core.validators;

/**
 * The e-mail check of {@link EmailValidator} for plain strings: blank input passes (callers check
 * required fields on their own), anything else must be one e-mail address.
 */
public final class EmailMatcher {

    /**
     * One shared validator is enough: validate changes no fields, and a compiled Pattern may be
     * used from several threads.
     */
    private static final EmailValidator VALIDATOR = EmailValidator.simpleEmailValidator();

    private EmailMatcher() {
    }

    public static boolean matches(String email) {
        return VALIDATOR.validate(email);
    }
}
