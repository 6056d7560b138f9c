/*
 * A field annotation kept at runtime that holds min and max lengths, both 0 by default, with a
 * separate error string resource for each bound and STRING as the default value type.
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
public @interface Length {
    int min() default 0;

    int max() default 0;

    int minMessage() default R.string.err_assert_length_min;

    int maxMessage() default R.string.err_assert_length_max;

    ValueType valueType() default ValueType.STRING;
}
