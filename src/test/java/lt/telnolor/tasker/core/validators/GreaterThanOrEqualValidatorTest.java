/*
 * Builds GreaterThanOrEqualValidator from the annotations on WorkForm's fields and checks what
 * passes: an integer bound is inclusive, blank input depends on required, and a bound that is not
 * a usable integer fails when the validator is built.
 */
package lt.telnolor.tasker.core.validators;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import lt.telnolor.tasker.core.validators.annotations.GreaterThanOrEqual;

import org.junit.Test;

public class GreaterThanOrEqualValidatorTest {

    /**
     * Exists only to hold annotations: quantity keeps required at its default, price sets it to
     * false, and done and broken carry bounds that the validator must refuse.
     */
    static class WorkForm {
        @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER) String quantity;
        @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER, required = false) String price;
        @GreaterThanOrEqual(value = "true", valueType = ValueType.BOOLEAN) String done;
        @GreaterThanOrEqual(value = "zero", valueType = ValueType.INTEGER) String broken;
    }

    /**
     * Reads the annotation from the named field by reflection and passes it to the constructor,
     * which is where an unusable bound throws.
     */
    private static GreaterThanOrEqualValidator validator(String field) throws Exception {
        return new GreaterThanOrEqualValidator(
                WorkForm.class.getDeclaredField(field).getAnnotation(GreaterThanOrEqual.class));
    }

    @Test
    public void integerBoundIncludesItself() throws Exception {
        GreaterThanOrEqualValidator quantity = validator("quantity");

        assertTrue(quantity.validate("0"));
        // Input is trimmed before parsing, so " 12 " is read as 12.
        assertTrue(quantity.validate(" 12 "));
        assertFalse(quantity.validate("-1"));
        // 1.5 is not an integer, so it fails even though it is above 0.
        assertFalse(quantity.validate("1.5"));
    }

    @Test
    public void blankFailsOnlyWhenRequired() throws Exception {
        // A blank quantity fails because it is required; a blank price passes because it is not.
        assertFalse(validator("quantity").validate(""));
        assertTrue(validator("price").validate(""));
    }

    @Test
    public void unusableBoundIsRejectedAtConstruction() throws Exception {
        // Both the BOOLEAN bound and the INTEGER bound "zero" must throw IllegalArgumentException;
        // reaching the AssertionError means one was accepted.
        for (String field : new String[] {"done", "broken"}) {
            try {
                validator(field);
                throw new AssertionError(field + " accepted");
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
