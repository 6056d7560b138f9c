/*
 * A runtime container annotation that lets one entity type declare several ForeignKey relations as
 * an array.
 */
package lt.telnolor.database_cp.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ForeignKeys {
    ForeignKey[] value();
}
