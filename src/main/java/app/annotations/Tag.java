/*
 * Declares a runtime-visible annotation with an optional string value, itself marked with
 * AnnotationMarker.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@AnnotationMarker
public @interface Tag {
    String value() default "";
}
