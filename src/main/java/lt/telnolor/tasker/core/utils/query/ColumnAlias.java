package lt.telnolor.tasker.core.utils.query;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the cursor column that fills the annotated field, for columns whose name differs from the
 * field's JsonProperty. Read at runtime by EntityQuery.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ColumnAlias {
    /**
     * Runtime retention is needed because EntityQuery reads this by reflection.
     */
    String value();
}
