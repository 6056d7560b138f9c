/*
 * Supplies an API instance to its callers.
 */
package app.network.wrap;

public interface ApiProvider<API> {

    API get();
}
