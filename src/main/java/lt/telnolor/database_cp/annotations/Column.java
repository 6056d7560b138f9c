package lt.telnolor.database_cp.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field declaration in an entity class
 * that should be persisted in the database as a column.
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    /**
     * Defines the column type of the database
     */
    FieldType value();

    /**
     * Field in the database can not be null
     */
    boolean isRequired() default false;

    /**
     * Field in the database can not have duplicate values.
     */
    boolean isUnique() default false;

    /**
     * Default value of the column (when no value is provided)
     */
    String defaultValue() default "";
}
