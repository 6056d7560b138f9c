/*
 * Marker type with no methods; the job constructors check entity classes against it.
 */
package app.network.api;

public interface NetworkEntity {
}
