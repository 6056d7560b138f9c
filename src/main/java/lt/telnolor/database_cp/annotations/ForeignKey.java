package lt.telnolor.database_cp.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import storage.query.api.Packable;

/**
 * Describes a foreign key relation of the annotated entity
 * to a parent entity.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ForeignKey {
    /**
     * Get the name of the column in the child
     * table that holds reference to the parent table
     */
    String column();

    /**
     * Get the parent entity class
     */
    Class<? extends Packable> parent();

    /**
     * If <code>true</code> then this field must have a valid value.
     */
    boolean mandatory() default true;
}
