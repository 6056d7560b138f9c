/*
 * Holds an ordered list of Validators and returns the result of the first one that rejects a
 * value, or null when all pass. isInvalid runs the same check on a null value. getValidators hands
 * out a copy, so changing that copy does not change the chain.
 */
package lt.telnolor.tasker.core.fields;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.validators.Validator;
import lt.telnolor.tasker.core.validators.results.ValidationResult;

public class ValidatorChain {
    private final List<Validator> validators = new ArrayList<>();

    public ValidatorChain() {
    }

    public void addValidators(List<Validator> validators) {
        Preconditions.checkNotNull(validators);
        this.validators.addAll(validators);
    }

    public void addValidator(Validator... validators) {
        Preconditions.checkNotNull(validators);

        List<Validator> toAdd = new ArrayList<>();

        for (Validator toAdd_ : validators) {
            toAdd.add(toAdd_);
        }

        this.validators.addAll(toAdd);
    }

    public List<Validator> getValidators() {
        // Returns a fresh list, so callers cannot add to or remove from the chain through it.
        return new ArrayList<>(validators);
    }

    public boolean isInvalid() {
        // Tests the chain against a null value, so it reports only validators that reject null.
        return validate(null) != null ? true : false;
    }

    public void removeValidator(Class<? extends Validator> validator) {
        Validator toRemove = null;

        for (Validator maybe : validators) {
            // Matches a validator whose class is the given class or a superclass of it. When
            // several match, only the last one in the list is removed.
            if (maybe.getClass().isAssignableFrom(validator)) {
                toRemove = maybe;
            }
        }

        if (toRemove != null) {
            validators.remove(toRemove);
        }
    }

    public @Nullable
    ValidationResult validate(@Nullable String value) {
        for (Validator validator : validators) {
            // Validators are checked in the order they were added, so an earlier failure hides any
            // later one.
            if (!validator.validate(value)) {
                return validator.getResult();
            }
        }
        return null;
    }
}
