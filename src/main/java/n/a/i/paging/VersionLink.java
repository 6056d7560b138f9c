package n.a.i.paging;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used to map a model version with an ID string
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface VersionLink {
    /**
     * Identifier shared by a model and its VersionIndicator; must not be empty.
     */
    String value();
}
