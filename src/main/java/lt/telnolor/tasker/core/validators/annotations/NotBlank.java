/*
 * A field annotation kept at runtime that marks a value which must not be blank; it defaults to
 * the not-blank error string resource and the STRING value type.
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
public @interface NotBlank {

    int message() default R.string.err_assert_not_blank;

    ValueType valueType() default ValueType.STRING;
}
