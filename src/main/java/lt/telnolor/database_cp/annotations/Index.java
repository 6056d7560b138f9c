package lt.telnolor.database_cp.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Use only when need to specify an index on a field of an entity.
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Index {
    /**
     * Index should have unique values as well.
     */
    boolean unique()
            default false;
}
