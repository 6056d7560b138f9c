package lt.telnolor.tasker.core.validators;

import lt.telnolor.tasker.core.validators.results.ValidationResult;

/**
 * Checks one text value. After validate returns false, getResult describes the failure.
 */
public interface Validator {

    boolean validate(String value);

    /**
     * Implementations may narrow the return type, as SimpleValidator does.
     */
    ValidationResult getResult();
}
