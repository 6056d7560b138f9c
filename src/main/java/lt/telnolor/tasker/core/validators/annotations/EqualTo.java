/*
 * A field annotation kept at runtime that holds a comparison value as text and an error string
 * resource; valueType has no default, so each use sets it.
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
public @interface EqualTo {
    int message() default R.string.err_assert_equalTo;

    String value() default "";

    ValueType valueType();
}
