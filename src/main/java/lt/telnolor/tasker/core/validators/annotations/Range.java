/*
 * Holds the integer bounds read by RangeValidator, which needs the INTEGER value type (the default
 * here) and min strictly below max; both bounds are required, and each has its own error resource.
 */
package lt.telnolor.tasker.core.validators.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import lt.telnolor.tasker.core.validators.ValueType;
import lt.telnolor.tasker.demo.R;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Range {
    int min();

    int max();

    int minMessage() default R.string.err_assert_range_min;

    int maxMessage() default R.string.err_assert_range_max;

    ValueType valueType() default ValueType.INTEGER;
}
