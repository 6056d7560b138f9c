/*
 * A contract for objects that report whether their own state is valid.
 */
package lt.telnolor.network.entities.validation;

public interface Validatable {
    boolean isValid();
}
