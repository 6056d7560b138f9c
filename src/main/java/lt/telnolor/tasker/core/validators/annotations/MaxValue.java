/*
 * A field annotation kept at runtime that names an entity class and columns for a maximum-value
 * check. entity and totalErrorId have no default and must be set on every use; the other members
 * fall back to defaults.
 */
package lt.telnolor.tasker.core.validators.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.core.models.RouteHistoryEntity;
import lt.telnolor.tasker.core.models.WorkEntity;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
/**
 * Defines a maximum value condition using a field as max limit
 *
 * */
public @interface MaxValue {
    /**
     * Defaults to three entity classes: WorkEntity, MaterialEntity and RouteHistoryEntity.
     */
    public Class<? extends BaseDbEntity>[] entityOfSum() default {
            WorkEntity.class,
            MaterialEntity.class,
            RouteHistoryEntity.class};
    public String column() default "";
    public Class<? extends BaseDbEntity> entity();
    public int finalColumnId() default -1;


    public int totalErrorId();

    /**
     * maxValueError and maxValue share the same default of 1000000000.
     */
    public int maxValueError() default 1000000000;

    public int maxValue() default 1000000000;

    public boolean required() default false;


}
