/*
 * A field annotation kept at runtime, like GreaterThan, with an extra required flag that defaults
 * to true; the bound is text, and valueType has no default.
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
public @interface GreaterThanOrEqual {
    int message() default R.string.err_assert_greaterThanOrEqual;

    boolean required() default true;

    String value() default "";

    ValueType valueType();
}
