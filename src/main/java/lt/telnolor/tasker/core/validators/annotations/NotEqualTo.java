package lt.telnolor.tasker.core.validators.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import lt.telnolor.tasker.core.validators.ValueType;
import lt.telnolor.tasker.demo.R;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
/**
 * Checks that the field's value is not equal to a compile-time constant expression specified in parameters
 *
 * */
public @interface NotEqualTo {
    int message() default R.string.err_assert_notEqualTo;

    /**
     * The empty default value is compared as given; callers should set it explicitly.
     */
    String value() default "";

    ValueType valueType();
}
