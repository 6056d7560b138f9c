package lt.telnolor.database_cp.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put on methods; model is the entity class to look up and column is the column used for the
 * nested child look-up.
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface NestChild {
    /**
     * Perform a nested child look-up of the given model
     * (data entity) by the given column.
     */
    Class model();
    String column();
}
