package lt.telnolor.tasker.core.utils.query;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field that receives the rows of the RelationSpec whose columnName equals the value.
 * Read at runtime by EntityQuery.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RelationColumn {
    /**
     * Matched against RelationSpec.columnName at runtime, so the retention must stay RUNTIME.
     */
    String value();
}
