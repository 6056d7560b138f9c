package lt.telnolor.database_cp.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicates an entity class that should be persisted into
 * a database with the given name.
 * Most of the fields in the entity should be annotated with the
 * {@link Column} annotation to define the column type of the
 * database column used to save the field's value.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    /**
     * Defines the name of the database
     * table.
     */
    String value();
}
