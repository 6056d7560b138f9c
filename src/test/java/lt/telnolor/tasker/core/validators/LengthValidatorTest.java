/*
 * Checks LengthValidator against the @Length bounds on ObjectForm's fields. Text outside the
 * bounds fails and leaves a result naming the broken bound and its limit. Blank text passes, and a
 * min equal to max is refused when the validator is built.
 */
package lt.telnolor.tasker.core.validators;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import lt.telnolor.tasker.core.validators.annotations.Length;
import lt.telnolor.tasker.core.validators.results.ValidationResultSimple;
import lt.telnolor.tasker.demo.R;

import org.junit.Test;

public class LengthValidatorTest {

    static class ObjectForm {
        @Length(min = 2, max = 5) String name;
        @Length(min = 5, max = 5) String code;
    }

    private static Length length(String field) throws Exception {
        return ObjectForm.class.getDeclaredField(field).getAnnotation(Length.class);
    }

    @Test
    public void textOutsideBoundsFailsWithMatchingMessage() throws Exception {
        LengthValidator validator = new LengthValidator(length("name"));

        // " a " trims to one character, below min 2, so the result points at the minimum message
        // with 2 as its only argument.
        assertFalse(validator.validate(" a "));
        ValidationResultSimple tooShort = validator.getResult();
        assertEquals(R.string.err_assert_length_min, tooShort.getErrorRes());
        assertArrayEquals(new Object[] {2}, tooShort.getArgs());

        // Six characters exceed max 5; the same validator now reports the maximum message with 5,
        // so getResult reflects the latest validate call.
        assertFalse(validator.validate("abcdef"));
        ValidationResultSimple tooLong = validator.getResult();
        assertEquals(R.string.err_assert_length_max, tooLong.getErrorRes());
        assertArrayEquals(new Object[] {5}, tooLong.getArgs());
    }

    @Test
    public void textWithinBoundsOrBlankPasses() throws Exception {
        LengthValidator validator = new LengthValidator(length("name"));

        assertTrue(validator.validate("abcde"));
        // Text of only spaces passes as blank, although it is shorter than min after trimming.
        assertTrue(validator.validate("  "));
    }

    @Test(expected = IllegalArgumentException.class)
    public void equalBoundsAreRejected() throws Exception {
        // min = max = 5 is refused at construction; it does not mean an exact length.
        new LengthValidator(length("code"));
    }
}
