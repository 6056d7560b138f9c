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
 * Checks that the annotated string matches the regular expression specified in parameters.
 *
 **/
public @interface Regex {
    /**
     * The empty default fails RegexValidator construction, so a pattern must always be supplied.
     */
    String pattern() default "";

    int message() default R.string.err_regex;

    ValueType valueType() default ValueType.STRING;
}
