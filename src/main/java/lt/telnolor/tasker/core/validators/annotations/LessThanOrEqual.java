/*
 * A field annotation kept at runtime that holds a bound as text and an error string resource;
 * valueType has no default, so it must be set at each use.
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
public @interface LessThanOrEqual {
    int message() default R.string.err_assert_lessThanOrEqual;

    String value() default "";

    ValueType valueType();
}
