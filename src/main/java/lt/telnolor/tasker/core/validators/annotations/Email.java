/*
 * Marks a field for an email check and is kept at runtime for reflection; it holds an error string
 * resource and a value type that defaults to STRING.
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
public @interface Email {

    int message() default R.string.err_wrong_email;

    ValueType valueType() default ValueType.STRING;

}
